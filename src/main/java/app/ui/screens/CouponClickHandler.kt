package app.ui.screens

import jp.co.valvilio.rakukatsu.app.data.dto.CouponData

/** A tapped coupon is selected in the list's view model, which opens its detail. */
class CouponClickHandler(private val fragment: CouponListFragment) : (CouponData) -> Unit {
    override fun invoke(coupon: CouponData) {
        fragment.viewModel.selectCoupon(coupon)
    }
}
