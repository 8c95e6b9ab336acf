/*
 * A mutable banner image URL and link pair, both nullable, listed under EventCategory.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class EventCategoryInfo(
    var bannerImgUrl: String?,
    var link: String?
)
