package app.data.repository

import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponse
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import kotlinx.coroutines.withContext

/**
 * The user's coupons; fetchCoupon (CouponFetchCoroutine.kt) loads the list.
 */
class CouponRepository(
    val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider
) {

    suspend fun fetchCouponDetail(couponId: Int): CouponData = withContext(dispatchersProvider.io) {
        mapToCouponData(seniorApi.fetchCouponDetail(couponId).await())
    }

    /**
     * Copies the response field by field, in the order both declare them.
     */
    fun mapToCouponData(coupon: CouponResponse): CouponData = CouponData(
        coupon.id,
        coupon.user_id,
        coupon.coupon_id,
        coupon.got_at,
        coupon.deadline_start,
        coupon.deadline_end,
        coupon.count_use,
        coupon.coupon
    )
}
