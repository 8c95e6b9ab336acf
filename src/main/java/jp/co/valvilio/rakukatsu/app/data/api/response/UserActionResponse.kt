package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Points granted for a user action; both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class UserActionResponse(
    val total_grant_point: String?,
    val details: DetailResponse?
)
