/*
 * A campaign title row with all fields required, also a CampaignDetailListItem.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class CampaignOptionItemTitle(
    val id: Int,
    val campaignId: Int,
    val orderNum: Int,
    val title: String
) : CampaignDetailListItem
