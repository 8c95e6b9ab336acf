package app.ui.screens

import androidx.lifecycle.Observer
import app.model.LoadState

/**
 * Passes the load state to the list's status row. A failed load empties the list, which makes the
 * fragment show the network message.
 */
class LoadingStateObserver(private val fragment: CouponListFragment) : Observer<LoadState> {
    override fun onChanged(state: LoadState?) {
        val adapter = fragment.couponAdapter ?: return
        adapter.loadState = state
        if (state == LoadState.ERROR) {
            adapter.coupons = emptyList()
        }
    }
}
