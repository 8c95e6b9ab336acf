package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Result of the user data check; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class InfoCheckResponse(
    val result: Boolean,
    val error: String
)
