/*
 * Holds five optional String fields, each mapped by its Moshi adapter to a JSON key of the same
 * name.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherAdMetaDataResponse(
    val type: String?,
    val title: String?,
    val button_title: String?,
    val image_url: String?,
    val link_url: String?
)
