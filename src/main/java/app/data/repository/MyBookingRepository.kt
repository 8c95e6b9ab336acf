/*
 * Loads one page of the user's bookings for a chosen category and turns each raw entry into a
 * BookingEventData for display. The whole call runs on the IO dispatcher from the injected
 * provider. The category picks one of three list endpoints, and the response's meta is passed on
 * unchanged next to the mapped list, so paging details reach the caller as the server sent them.
 */
package app.data.repository

import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import app.deeplink.ConnectionType
import app.model.DateHelper
import app.model.DispatchersProvider
import app.ui.booking.BookingCategory
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.BookingEventData
import jp.co.valvilio.rakukatsu.app.data.dto.MyBookingListData
import kotlinx.coroutines.withContext

class MyBookingRepository(
    private val seniorApi: SeniorApi,
    private val dispatchersProvider: DispatchersProvider
) {

    suspend fun fetchMyBookingList(page: Int, filter: BookingCategory): MyBookingListData {
        return withContext(dispatchersProvider.io) {
            // Upcoming and Past have their own endpoints; any other category falls back to the
            // cancelled list.
            val response = when (filter) {
                BookingCategory.Upcoming -> seniorApi.fetchMyBookingList(page).await()
                BookingCategory.Past -> seniorApi.fetchMyBookingAttendedList(page).await()
                else -> seniorApi.fetchMyBookingCancelledList(page).await()
            }
            val eventDataList = mutableListOf<BookingEventData>()
            // A missing event or schedule id becomes -1. The day is formatted as month/day without
            // padding, for example 3/7, and the start and end are formatted as 24-hour HH:mm, both
            // from the schedule dates.
            response.data.forEach { event ->
                eventDataList.add(
                    BookingEventData(
                        eventId = event.event_id ?: -1,
                        scheduleId = event.schedule_id ?: -1,
                        day = DateHelper.format(event.schedule.event_start_date, "M/d"),
                        name = event.schedule.title,
                        place = event.schedule.organizer_facility.facility_name,
                        hourStart = DateHelper.format(event.schedule.event_start_date, "HH:mm"),
                        hourEnd = DateHelper.format(event.schedule.event_end_date, "HH:mm"),
                        price = event.fee,
                        couponDiscount = event.coupon_discount,
                        usagePoint = event.payment?.use_point,
                        totalPrice = event.getTotalPrice(),
                        expectedPoints = event.schedule.grant_point,
                        statusPayment = PaymentStatus.fromValue(event.payment_status),
                        typePayment = PaymentType.fromValue(event.payment_status),
                        eventType = ConnectionType.fromValue(event.schedule.event_type)
                    )
                )
            }
            MyBookingListData(eventDataList, response.meta)
        }
    }
}
