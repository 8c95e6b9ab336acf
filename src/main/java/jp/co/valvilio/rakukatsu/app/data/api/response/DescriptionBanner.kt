/*
 * Three optional strings, each null when its JSON key is absent.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionBanner(
    val image: String?,
    val link: String?,
    val description: String?,
)
