package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * A missing eventDetail key gives null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
data class EventViewResponse(
    val eventDetail: List<EventDetailResponse>?
)
