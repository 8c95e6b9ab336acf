/*
 * Carries an optional display flag and optional ad metadata, both of which may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchOtherAdResponse(
    val display_flag: Boolean?,
    val meta: OtherAdMetaDataResponse?
)
