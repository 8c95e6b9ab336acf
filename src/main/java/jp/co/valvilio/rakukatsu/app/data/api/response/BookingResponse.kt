/*
 * Models one booking as the API returns it: booker details, fees, statuses with their timestamps,
 * an optional payment and the event schedule, with getTotalPrice choosing which amount to present.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import app.data.enums.PaymentType
import jp.co.valvilio.rakukatsu.app.data.dto.EventData
import jp.co.valvilio.rakukatsu.app.data.dto.Payment

data class BookingResponse(
    var id: Int?,
    var organizer_id: Int?,
    var event_id: Int?,
    var schedule_id: Int?,
    var user_id: Int?,
    var user_name: String?,
    var user_name_kana: String?,
    var user_tel: String?,
    var user_email: String?,
    var user_gender: String?,
    var user_birthday: String?,
    var fee: Int,
    var coupon_discount: Int?,
    var total_fee: Int?,
    var book_type: String?,
    var booked_at: String?,
    var book_status: String?,
    var status_updated_at: String?,
    var payment_status: String?,
    var settlement_status: String?,
    var paymented_at: String?,
    var attend_status: String?,
    var attended_at: String?,
    var check_in_status: String?,
    var checked_in_at: String?,
    var payment: Payment?,
    var schedule: EventData

) {
    // With a coupon or used points, card payments are charged only the card amount.
    fun getTotalPrice(): Int? {
        val hasCoupon = (coupon_discount ?: 0) > 0
        // A missing payment or a null or zero use_point counts as no points used.
        val usedPoint = payment != null && payment!!.use_point != null
        val hasUsedPoint = usedPoint && payment!!.use_point!! > 0
        val paymentStatusType = PaymentType.fromValue(payment_status)
        // Without any discount the stored total_fee is returned whatever the payment type.
        val totalPrice = if (!hasCoupon && !hasUsedPoint) {
            total_fee
        } else {
            when (paymentStatusType) {
                // Example: a 500 coupon with a card status and card_amount 2500 yields 2500; a
                // missing payment yields null.
                PaymentType.CARD_PAYMENT,
                PaymentType.CARD_POINT -> payment?.card_amount
                else -> total_fee
            }
        }

        // Callers must handle null.
        return totalPrice
    }
}
