/*
 * Loads event content for the app: the event view from static contents, a merged event detail, and
 * paged event search results. Each public fetch switches to the dispatcher from
 * dispatchersProvider, awaits one or more deferred API calls and maps the responses.
 * fetchEventDetail combines two sources: the event record from seniorApi and, when a stored secret
 * exists, the booking check result for the same event id. Booking, payment and check-in fields
 * come from that second result, coupon children are converted by toCoupon, and images are ordered
 * by ImageOrderComparator.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import jp.co.valvilio.rakukatsu.app.data.api.response.EventViewResponse
import jp.co.valvilio.rakukatsu.app.data.dto.AcceptCheckDataData
import jp.co.valvilio.rakukatsu.app.data.dto.Coupon
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData
import jp.co.valvilio.rakukatsu.app.data.dto.EventList
import app.data.enums.Booked
import app.data.enums.EntryStatus
import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import app.deeplink.BookingStatus
import app.deeplink.ConnectionType
import app.model.DispatchersProvider
import app.model.SecureStorage
import app.preferences.UserPrefs
import kotlinx.coroutines.withContext

class EventRepository(
    val accessTokenManager: SecureStorage,
    private val staticAPI: StaticAPI,
    val seniorApi: SeniorApi,
    private val userPreference: UserPrefs,
    val dispatchersProvider: DispatchersProvider
) {
    /**
     * Returns the eventView of whichever contents call runs. The group variant is used only when
     * the group entry status is ENTERED and groupType is neither null nor empty, so a missing
     * group falls back to the default contents.
     */
    suspend fun fetchEvents(): EventViewResponse? {
        return withContext(dispatchersProvider.getDispatcher()) {
            val entryStatus = EntryStatus.fromValue(userPreference.groupEntryStatus)

            if (entryStatus == EntryStatus.ENTERED) {
                val groupType = userPreference.groupType
                if (groupType.isNullOrEmpty()) {
                    staticAPI.initContentsAsync()
                        .await().eventView
                } else {
                    staticAPI.initContentsAsyncFromGroup(groupType)
                        .await().eventView
                }
            } else {
                staticAPI.initContentsAsync()
                    .await().eventView
            }
        }
    }

    suspend fun fetchEventDetailInitConfig() = fetchEventDetailInitConfigContinuation()

    suspend fun fetchEventDetailAuthAsync(eventId: Int) = fetchEventDetailAuthContinuation(eventId)

    /**
     * isLogin picks the authenticated or public detail endpoint, while the booking lookup depends
     * only on whether a secret is stored, not on isLogin.
     */
    suspend fun fetchEventDetail(
        eventId: Int, isLogin: Boolean
    ): EventDetailData {
        return withContext(dispatchersProvider.getDispatcher()) {
            val targetEventData = if (isLogin.not()) {
                seniorApi.fetchEventDetail(eventId).await().data
            } else {
                seniorApi.fetchEventDetailAuth(eventId).await().data
            }

            // With no secret, or a blank one, eventData is null, which yields NOBOOKING,
            // bookingCode -1, isBooked false and NO_NEED below.
            val eventData = if (accessTokenManager.getSecret().isNullOrBlank()) {
                null
            } else {
                AcceptCheckDataData.fromResponse(
                    seniorApi.fetchAcceptCheckBooking(eventId).await()
                )
            }

            val checkInStatus = if (eventData == null) {
                BookingStatus.NOBOOKING
            } else {
                BookingStatus.fromValue(eventData.checkInStatus)
            }
            val acceptCheckResultType = eventData?.acceptCheckResultType
            // Only a Booked result carries a booking code; -1 marks every other result, including
            // no result at all.
            val bookingCode = if (acceptCheckResultType is Booked) acceptCheckResultType.bookingCode else -1
            val isBooked = acceptCheckResultType is Booked
            val paymentType = PaymentType.fromValue(eventData?.paymentStatus)
            // Wraps the stored secret as the userId value of a one-field JSON object string; null
            // when no secret is stored.
            val userData = accessTokenManager.getSecret()?.let { token -> "{\"userId\": \"$token\" }" }
            val pointPaymentDisabled = targetEventData.organizer_facility.organizer.point_payment_disabled
            // Images are sorted by ascending order_num, and entries without a url are dropped.
            // Only when the images list itself is null does this fall back to image_url, giving an
            // empty list if that is null too; an empty images list stays empty.
            val images = targetEventData.images?.sortedWith(ImageOrderComparator())
                ?.mapNotNull { it.url } ?: listOfNotNull(targetEventData.image_url)
            // Only the first instructor's name is used; no instructors gives an empty string.
            val instructorName = targetEventData.instructors.firstOrNull()?.instructorName ?: ""
            // For a booked event, a fee of 0 forces FREE whatever the payment status says. Any
            // unbooked event, with or without a secret, gets NO_NEED.
            val isAttendFlag = if (isBooked) {
                if (targetEventData.fee == 0) PaymentStatus.FREE else PaymentStatus.fromValue(
                    eventData?.paymentStatus
                )
            } else {
                PaymentStatus.NO_NEED
            }

            // Arguments are positional, so their order must match the EventDetailData constructor.
            // A null address, coupon flag or schedule becomes an empty string, false or an empty
            // list, while a null coupon list stays null.
            EventDetailData(
                bookingCode,
                isBooked,
                targetEventData.capacity_over,
                targetEventData.title,
                targetEventData.organizer_facility.facility_name,
                targetEventData.grant_point,
                images,
                instructorName,
                targetEventData.event_start_date,
                targetEventData.event_end_date,
                targetEventData.organizer_facility.address_text ?: "",
                targetEventData.description,
                targetEventData.fee,
                isAttendFlag,
                paymentType,
                pointPaymentDisabled,
                targetEventData.remain_booking_time,
                checkInStatus,
                targetEventData.representative_tel,
                userData,
                targetEventData.organizer_facility.id,
                targetEventData.main_facility_id,
                ConnectionType.fromValue(targetEventData.event_type),
                targetEventData.online_url,
                targetEventData.online_description,
                targetEventData.coupon_available_flag ?: false,
                targetEventData.other_event_schedule ?: emptyList(),
                targetEventData.coupons?.map { it.toCoupon() },
                targetEventData.booking_coupons,
                targetEventData.booking
            )
        }
    }

    /**
     * order is sent as the page number; sort true requests the "oldest" ordering, and false sends
     * an empty order string.
     */
    suspend fun fetchEventSearch(
        order: Int,
        latitude: Double?,
        longitude: Double?,
        categoryId: Int,
        sort: Boolean = true,
    ): EventList {
        return withContext(dispatchersProvider.getDispatcher()) {
            when {
                // Location search needs both coordinates; otherwise the same page is fetched
                // without them.
                hasCoordinates(
                    latitude,
                    longitude
                ) -> {

                    seniorApi.fetchEventListAsync(
                        genreId = categoryId,
                        order = if (sort) "oldest" else "",
                        lat = latitude,
                        lng = longitude,
                        page = order
                    ).await()
                }

                else -> {
                    // Called without lat and lng, passing order, categoryId and the order string
                    // positionally.
                    seniorApi.fetchEventListAsync(order, categoryId, if (sort) "oldest" else "")
                        .await()
                }
            }
        }

    }

    /**
     * Copies fields one to one, in the Coupon constructor's positional order.
     */
    fun CouponResponseChild.toCoupon(): Coupon {
        return Coupon(
            id,
            coupon_name,
            description,
            notes,
            image_url,
            discount_rate,
            limit_use,
            limit_use_user,
            min_amount,
            coupon_start_date,
            coupon_end_date,
            deadline_start_date,
            deadline_end_date,
            deadline_day,
        )
    }

    // Coordinate exists
    fun hasCoordinates(latitude: Double?, longitude: Double?) =
        latitude != null && longitude != null
}
