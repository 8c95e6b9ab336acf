/*
 * Holds a banner's image and link, both optional, with a Moshi-generated adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    val image: String?,
    val link: String?,
)
