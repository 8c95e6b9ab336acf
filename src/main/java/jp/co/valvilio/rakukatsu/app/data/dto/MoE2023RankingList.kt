/*
 * Bundles one ranking snapshot: period and date labels, a nullable average score and user rank,
 * two flags, and the rank rows.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class MoE2023RankingList(
    val rankingPeriod: String,
    val aggregatedDate: String,
    val averageScore: Int?,
    val userRank: Int?,
    val prevWeek: Int,
    val outsideCampaignPeriodFlag: Boolean,
    val rankingUserFlag: Boolean,
    val ranks: List<MoE2023RankingListItem>
)
