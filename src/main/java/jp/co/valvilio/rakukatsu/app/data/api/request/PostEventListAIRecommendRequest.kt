/*
 * Request for one page of events filtered by genre, location, fee range, event types and date
 * ranges; nullable filters may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostEventListAIRecommendRequest(
    val page: Int,
    val lat: Double?,
    val lng: Double?,
    val genre_id: Int,
    val recommend: Boolean,
    val subscription: Boolean,
    val exclude_full_house: Boolean?,
    val event_type: List<String>?,
    val fee_min: Int?,
    val fee_max: Int?,
    val event_dates: List<EventDate>?
) {
    /**
     * One date range, given as from and to strings.
     */
    data class EventDate(
        val from: String,
        val to: String
    )
}
