/*
 * Holds one nullable display flag that is read from JSON through Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendEvent(
    val display: Boolean?
)
