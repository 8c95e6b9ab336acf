package app.ui.screens

import androidx.lifecycle.Observer
import app.model.LoadState

/** Shows the load state of the facility list in its last row. */
class LoadStateObserver(private val fragment: FacilityListFragment) : Observer<LoadState> {
    override fun onChanged(loadState: LoadState?) {
        fragment.adapter?.setNetworkState(loadState)
    }
}
