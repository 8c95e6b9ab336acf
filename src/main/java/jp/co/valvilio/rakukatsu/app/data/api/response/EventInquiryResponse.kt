/*
 * Moshi-parsed event inquiry with optional bcc, subject and body strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInquiryResponse(
    val bcc: String?,
    val subject: String?,
    val body: String?
)
