package app.ui.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponDetailActivity

/** A reload request from the coupon shows it again in a fresh fragment. */
class ReloadObserver(private val activity: CouponDetailActivity) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        CouponDetailActivity.reattachCouponFragment(activity)
    }
}
