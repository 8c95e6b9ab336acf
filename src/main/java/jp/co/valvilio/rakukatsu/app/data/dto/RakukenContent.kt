/*
 * Describes one content item with title, flags, optional image and labels; linkUrl has a default
 * when omitted.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class RakukenContent(
    val uuid: String,
    val title: String,
    val adFlag: Boolean,
    val imageUrl: String?,
    val imageAlt: String?,
    val newFlag: Boolean,
    val labels: List<RakukenLabel>,
    val linkUrl: String = "",
)
