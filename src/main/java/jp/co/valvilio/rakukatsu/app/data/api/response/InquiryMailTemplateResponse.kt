package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Template of the inquiry mail; every field is required.
 */
@JsonClass(generateAdapter = true)
data class InquiryMailTemplateResponse(
    val email: String,
    val subject: String,
    val body: String
)
