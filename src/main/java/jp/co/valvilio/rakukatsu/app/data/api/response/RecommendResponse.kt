/*
 * Holds a banner value and a url, both nullable, mapped with Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendResponse(
    val banner: String?,
    val url: String?
)
