package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData

/** Shows each coupon the detail view model loads. */
class CouponDetailObserver(private val fragment: CouponDetailFragment) : Observer<CouponData> {
    override fun onChanged(couponData: CouponData?) {
        couponData ?: return
        fragment.showCoupon(couponData)
    }
}
