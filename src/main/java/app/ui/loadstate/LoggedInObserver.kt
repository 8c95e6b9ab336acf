package app.ui.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponDetailActivity

/** A logged-in user sees the coupon; a logged-out one is asked to log in first. */
class LoggedInObserver(private val activity: CouponDetailActivity) : Observer<Boolean> {
    override fun onChanged(isLoggedIn: Boolean?) {
        if (isLoggedIn == true) {
            CouponDetailActivity.reattachCouponFragment(activity)
        } else {
            activity.loginHandler?.showConfirmDialog(activity.supportFragmentManager, "confirmNotConnected")
        }
    }
}
