package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * One point grant inside CheckInFacilitiesPointsHistory; every field is required.
 */
@JsonClass(generateAdapter = true)
data class ItemPointsHistory(
    val action_type: String,
    val actioned_at: String,
    val genre_id: Int,
    val clear_name: String,
    val grant_point: Int
)
