package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

/**
 * A coupon offered for an event, copied from CouponResponseChild in the same field order.
 */
data class Coupon(
    val id: Int,
    val coupon_name: String,
    val description: String,
    val notes: String,
    val image_url: String,
    val discount_rate: Double?,
    val limit_use: Int?,
    val limit_use_user: Int,
    val min_amount: Int,
    val coupon_start_date: Date,
    val coupon_end_date: Date,
    val deadline_start_date: Date,
    val deadline_end_date: Date,
    val deadline_day: Int?
)
