/*
 * A banner with nullable type, message and link, and Moshi builds an adapter for it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypedBanner(
    val type: String?,
    val message: String?,
    val link: String?,
)
