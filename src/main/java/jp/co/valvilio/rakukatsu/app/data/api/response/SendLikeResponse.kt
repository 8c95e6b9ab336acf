/*
 * Holds the single boolean result field of this JSON response, mapped by Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendLikeResponse(
    var result: Boolean,
)
