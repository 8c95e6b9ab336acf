package app.data.repository

import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.UserInfoData

/**
 * The user's bookings: pre-store and booking posts, the accept check, check-in and cancel. Each
 * call runs one of the booking jobs of this package; callers choose the dispatcher.
 */
class SeniorRepository(
    val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider
) {
    suspend fun preStore(userInfo: UserInfoData, eventId: Int, paymentMethod: String, couponIds: List<Int>?) =
        BookingPreStoreJob(this, userInfo, eventId, paymentMethod, couponIds)()

    suspend fun postBooking(userInfo: UserInfoData, eventId: Int, paymentMethod: String, couponIds: List<Int>?) =
        BookingPostJob(this, userInfo, eventId, paymentMethod, couponIds)()

    suspend fun fetchAcceptCheckBooking(bookingId: Int) = FetchAcceptCheckBookingCoroutine(this, bookingId)()

    suspend fun putCheckIn(bookingId: Int?) = BookingCheckInJob(this, bookingId)()

    suspend fun cancelBooking(bookingId: Int) = CancelBookingCoroutine(this, bookingId)()
}
