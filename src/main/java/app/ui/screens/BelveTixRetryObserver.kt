package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment

/** A retry request goes through [handler] to the screen's item listener. */
class BelveTixRetryObserver(
    private val fragment: BelveTixDetailFragment,
    private val handler: BelveTixEventHandler
) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        if (fragment.isAdded) handler.onRetry()
    }
}
