/*
 * Carries one ranking response: nullable period, score and user-standing fields, plus a ranks list
 * that cannot be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class MoE2023RankingListResponse(
    val ranking_period: String?,
    val aggregated_date: String?,
    val average_score: Int?,
    val user_rank: Int?,
    val prev_week: Int?,
    val outside_campaign_period_flag: Boolean?,
    val ranking_user_flag: Boolean?,
    val ranks: List<MoE2023RankingListItemResponse>
)
