package app.ui.screens

import androidx.lifecycle.Observer
import app.model.LoadState

/** Shows the load state of a category's list in its last row. */
class NetworkStateObserver(private val fragment: CategoryEventsFragment) : Observer<LoadState> {
    override fun onChanged(loadState: LoadState?) {
        fragment.adapter?.setLoadState(loadState)
    }
}
