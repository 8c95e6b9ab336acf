/*
 * Carries the filters for one page of an event list; nullable fields may be left null, while the
 * others must always be given.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostEventListRequest(
    val page: Int,
    val lat: Double?,
    val lng: Double?,
    val genre_id: List<Int>,
    val recommend: Boolean,
    val subscription: Boolean,
    val mst_user_plan_id: List<Int>?,
    val exclude_full_house: Boolean?, // 満席を除く
    val event_type: List<String>?,
    val fee_min: Int?,
    val fee_max: Int?,
    val event_dates: List<EventDate>?
) {
    /**
     * Both bounds stay plain strings, so no date format or order is checked here.
     */
    data class EventDate(
        val from: String,
        val to: String
    )
}
