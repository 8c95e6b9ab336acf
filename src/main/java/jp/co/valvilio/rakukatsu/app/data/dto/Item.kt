/*
 * Campaign content entry; every field is nullable, so callers must handle absent values.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Item(
    val campaignId: Int?,
    val orderNum: Int?,
    val headingNum: Int?,
    val heading: String?,
    val description: String?,
    val imageUrl: String?,
    val bannerImageUrl: String?,
    val bannerLinkUrl: String?
)
