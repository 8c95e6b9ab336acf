/*
 * Holds an optional banner and link string read from JSON.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventCategoryInfoResponse(
    val banner: String?,
    val link: String?,
)
