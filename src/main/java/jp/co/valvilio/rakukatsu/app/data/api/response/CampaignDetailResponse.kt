/*
 * Holds the values of a campaign detail as an immutable data class, whose equals, hashCode, copy
 * and toString all come from its constructor properties.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Only id, both period flags and the two lists are non-nullable.
 */
data class CampaignDetailResponse(
  val id: Int,
  val title: String?,
  val image_url: String?,
  val image_description: String?,
  val overview: String?,
  val entry_period: String?,
  val campaign_period: String?,
  val condition: String?,
  val target: String?,
  val reward: String?,
  val caution: String?,
  val fee: Int?,
  val is_entry_period: Boolean,
  val entry_period_status: String?,
  val is_campaign_period: Boolean,
  val campaign_period_status: String?,
  val deeplink: String?,
  val entry_next_link_text: String?,
  val annotation: String?,
  val entry_flag: Boolean?,
  val optional_items: List<OptionItemResponse>,
  val banners: List<BannersDetailResponse>
)
