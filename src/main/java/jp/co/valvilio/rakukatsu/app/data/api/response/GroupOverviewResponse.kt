/*
 * Holds three non-null strings, image, title and body, for Moshi JSON conversion.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupOverviewResponse(
    var image: String,
    var title: String,
    var body: String
)
