/*
 * Moshi-parsed event detail with an optional note image and note link.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventDetailResponse(
    val noteImage: String?,
    val noteLink: String?
)
