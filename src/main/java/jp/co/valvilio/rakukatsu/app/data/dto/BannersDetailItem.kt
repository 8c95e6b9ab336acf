/*
 * Holds one banner's campaign id, image URL and link URL, all nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class BannersDetailItem(
    val campaignId: Int?,
    val imageUrl: String?,
    val linkUrl: String?
)
