package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import java.util.Date

/**
 * A coupon the user holds, copied from CouponResponse in the same field order.
 */
data class CouponData(
    val id: Int,
    val user_id: Int,
    val coupon_id: Int,
    val got_at: Date,
    val deadline_start: Date,
    val deadline_end: Date,
    val count_use: Int,
    val coupon: CouponResponseChild
)
