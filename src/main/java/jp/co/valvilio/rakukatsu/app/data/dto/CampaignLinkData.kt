/*
 * Pairs a link's display text with its URL; neither may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class CampaignLinkData(
    val linkText: String,
    val linkUrl: String
)
