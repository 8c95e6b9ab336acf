package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData

/** Shows the coupons of the fragment's tab: 0 the available ones, 1 the ended ones. */
class CouponsObserver(private val id: Int, private val fragment: CouponListFragment) : Observer<List<CouponData>> {
    override fun onChanged(coupons: List<CouponData>?) {
        fragment.couponAdapter?.coupons = coupons ?: emptyList()
    }
}
