/*
 * Plain data holder: an integer id plus a nullable start date, image URL and title.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class Schedule(
    val id: Int,
    val event_start_date: String?,
    val image_url: String?,
    val title: String?
)
