/*
 * Holds four optional String fields keyed first, last, prev and next.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingLinksResponse(
    val first: String?,
    val last: String?,
    val prev: String?,
    val next: String?
)
