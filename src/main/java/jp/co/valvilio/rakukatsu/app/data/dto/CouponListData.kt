package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * The user's coupons, split into those still available and those that ended.
 */
data class CouponListData(
    val available: List<CouponData>,
    val end: List<CouponData>
)
