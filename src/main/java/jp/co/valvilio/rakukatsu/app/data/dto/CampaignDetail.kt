/*
 * Holds one campaign's detail as a value object: mostly nullable text fields, entry and campaign
 * period flags each paired with a status, and lists of option items and banners.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import status.SleepDetailClickListener2

/**
 * Only feeDisplayResIdAndArgs is a var, defaulting to null so it can be filled in after
 * construction; changing it still changes equals, hashCode and copy results.
 */
data class CampaignDetail(
    val id: Int,
    val title: String?,
    val imageUrl: String?,
    val imageDescription: String?,
    val overview: String?,
    val entryPeriod: String?,
    val campaignPeriod: String?,
    val condition: String?,
    val target: String?,
    val reward: String?,
    val caution: String?,
    val fee: Int?,
    var feeDisplayResIdAndArgs: Pair<Int, String>? = null,
    val annotation: String?,
    val isEntryPeriod: Boolean,
    val entryPeriodStatus: SleepDetailClickListener2,
    val isCampaignPeriod: Boolean,
    val campaignPeriodStatus: SleepDetailClickListener2,
    val deeplink: String?,
    val entryNextLinkText: String?,
    val entryFlag: Boolean,
    val optionalItems: List<OptionItem>,
    val banners: List<BannersDetailItem>,
    val campaignDetailOptionItems: List<CampaignDetailListItem>?
)
