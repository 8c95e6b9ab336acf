/*
 * Turns a view click into a call to a no-argument retry callback.
 */
package app.belvetix.adapter

import android.view.View

internal class OnRetryClickListener(private val retryCallback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        retryCallback()
    }
}
