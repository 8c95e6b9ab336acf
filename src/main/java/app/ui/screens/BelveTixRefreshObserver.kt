package app.ui.screens

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.viewmodel.FetchStampsAction
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment
import kotlinx.coroutines.launch

/** A refresh request reloads the rally and its stamp sheet, showing the HUD meanwhile. */
class BelveTixRefreshObserver(private val fragment: BelveTixFragment) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        fragment.lifecycleScope.launch {
            FetchStampsAction(fragment.mainViewModel).run()
        }
    }
}
