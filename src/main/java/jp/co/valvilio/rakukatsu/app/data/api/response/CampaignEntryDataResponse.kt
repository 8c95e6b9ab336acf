/*
 * Holds a campaign entry's result flag and an optional message.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignEntryDataResponse(
    val result: Boolean,
    val message: String?
)
