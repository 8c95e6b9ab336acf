package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * A missing eventDetail key gives null rather than an empty list. The event search top reads the
 * panda's message and the event categories from here too (the fields of EventView).
 */
@JsonClass(generateAdapter = true)
data class EventViewResponse(
    val eventDetail: List<EventDetailResponse>?,
    val pandaMessage: String? = null,
    val eventCategories: List<EventCategory> = emptyList()
)
