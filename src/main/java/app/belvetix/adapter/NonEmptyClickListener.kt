/*
 * Taps call the listener with the captured text only when it is neither null nor empty.
 */
package app.belvetix.adapter

import android.view.View

class NonEmptyClickListener(
    private val text: String?,
    private val listener: (String) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (text != null && text.isNotEmpty()) listener(text)
    }

}
