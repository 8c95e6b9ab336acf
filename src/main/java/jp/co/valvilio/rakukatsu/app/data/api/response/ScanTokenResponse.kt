package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Token returned for a scan; required.
 */
@JsonClass(generateAdapter = true)
data class ScanTokenResponse(
    val token: String
)
