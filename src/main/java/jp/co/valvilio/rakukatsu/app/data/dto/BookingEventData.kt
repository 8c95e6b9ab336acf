/*
 * Holds one event booking's schedule, price, coupon, points and payment details, and hands its
 * payment type and used points to EventDataLogic through the two overridden properties.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import app.deeplink.ConnectionType

data class BookingEventData(
    val eventId: Int,
    val scheduleId: Int,
    val day: String,
    val name: String,
    val place: String,
    val hourStart: String,
    val hourEnd: String,
    val price: Int,
    val couponDiscount: Int?,
    val usagePoint: Int?,
    val totalPrice: Int?,
    val expectedPoints: Int,
    val statusPayment: PaymentStatus,
    val typePayment: PaymentType,
    val eventType: ConnectionType
): EventDataLogic() {

    /**
     * A null discount counts as zero, so null or 0 gives false and only a positive amount such as
     * 500 gives true.
     */
    fun isCoupon(): Boolean {
        return (couponDiscount ?: 0) > 0
    }

    override val paymentTypeForCardPoint: PaymentType
        get() = typePayment
    override val usePointForCardPoint: Int?
        get() = usagePoint
}
