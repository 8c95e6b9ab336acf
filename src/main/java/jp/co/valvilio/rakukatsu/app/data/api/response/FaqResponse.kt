/*
 * Holds one FAQ entry whose description and link may each be absent or null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqResponse(
    val description: String?,
    val link: String?
)
