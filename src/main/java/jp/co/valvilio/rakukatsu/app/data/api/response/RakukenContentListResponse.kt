/*
 * Holds the list of Rakuken content items from a list response.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RakukenContentListResponse(
    val data: List<RakukenContentResponse>
)
