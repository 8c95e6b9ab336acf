/*
 * Fetches the coupon list on the IO dispatcher and maps its available and ended entries, each
 * through mapToCouponData, into a CouponListData, keeping the response order within each list.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import jp.co.valvilio.rakukatsu.app.data.dto.CouponListData
import kotlinx.coroutines.withContext

suspend fun CouponRepository.fetchCoupon(): CouponListData {
    return withContext(dispatchersProvider.io) {
        val response = seniorApi.fetchCouponList().await()
        val availableCoupons: ArrayList<CouponData> = ArrayList()
        val endCoupons: ArrayList<CouponData> = ArrayList()
        // Each group is mapped on its own, so an empty group gives an empty list.
        for (coupon in response.available) {
            availableCoupons.add(mapToCouponData(coupon))
        }
        for (coupon in response.end) {
            endCoupons.add(mapToCouponData(coupon))
        }
        CouponListData(availableCoupons, endCoupons)
    }
}
