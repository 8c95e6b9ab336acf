package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * One page of the user's bookings. data defaults empty; meta is always required.
 */
@JsonClass(generateAdapter = true)
class MyBookingListResponse(
    val data: List<BookingResponse> = listOf(),
    val meta: PagingMetaResponse
)
