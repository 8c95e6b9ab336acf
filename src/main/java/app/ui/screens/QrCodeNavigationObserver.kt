/*
 * A LiveData observer that ignores the value it receives and, on each change, starts
 * QrCodeActivity from the fragment's activity; it does nothing while the fragment is detached.
 */
package app.ui.screens

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.QrCodeActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment

class QrCodeNavigationObserver<T>(private val fragment: BelveTixFragment) : Observer<T> {

    override fun onChanged(t: T) {
        fragment.activity?.let {
            it.startActivity(Intent(it, QrCodeActivity::class.java))
        }
    }
}
