package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * One stamp rally. id, start_date and end_date are required; the rest may be null.
 */
@JsonClass(generateAdapter = true)
data class BelveTixResponse(
    val id: Int,
    val organizer_id: Int?,
    val name: String?,
    val description: String?,
    val rule_text: String?,
    val attention_text: String?,
    val rally_type: String?,
    val max_stamp: Int?,
    val image_url: String?,
    val start_date: String,
    val end_date: String,
    val grant_point: Int?,
    val organizer: OrganizerResponse?
)
