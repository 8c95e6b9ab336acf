/*
 * Holds one event's details and the user's booking state for display. It supplies the payment type
 * and used points through the properties EventDataLogic declares, so the base class can work from
 * this data. The amount after discount falls back from booking values to the event fee when no
 * booking exists.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import app.deeplink.BookingStatus
import app.deeplink.ConnectionType

data class EventDetailData(
    val bookingId: Int?,
    val isEventBooked: Boolean,
    val isCapacityOver: Boolean,
    val name: String,
    val placeName: String,
    val grantPoints: Int,
    val images: List<String>,
    val instructor: String,
    val dateStart: String,
    val dateEnd: String,
    val address: String,
    val description: String,
    val fee: Int,
    val statusPayment: PaymentStatus,
    val typePayment: PaymentType,
    val isPaymentByPointsPossible: Boolean,
    val bookingRemainTime: Remain_booking_time,
    val checkInStatus: BookingStatus,
    val phoneNumber: String?,
    val qrCodeData:String?,
    val facilityId:Int,
    val mainFacilityId:Int?,
    var eventType : ConnectionType,
    var onlineUrl :String?,
    var onlineDescription :String?,
    val isCouponAvailable : Boolean,
    var otherEvents: List<OtherEventSchedule>,
    val coupons: List<Coupon>?,
    val bookingCoupons: List<BookingCoupon>?,
    val booking: Booking?
) : EventDataLogic() {
    // Card payments use the card amount of the booking, others the booking total or the event fee
    fun getAmountAfterDiscount(): Int {
        // With CARD_POINT and no booking or payment, the result is 0. With another type and no
        // booking, it is fee, for example 1500.
        return when (paymentTypeForCardPoint) {
            PaymentType.CARD_POINT, PaymentType.CARD_PAYMENT -> this.booking?.payment?.card_amount ?: 0
            else -> this.booking?.total_fee ?: this.fee
        }
    }

    override val paymentTypeForCardPoint: PaymentType
        get() = typePayment

    /**
     * Null when there is no booking or the booking has no payment.
     */
    override val usePointForCardPoint: Int?
        get() = booking?.payment?.use_point

}
