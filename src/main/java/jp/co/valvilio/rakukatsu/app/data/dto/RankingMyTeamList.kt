/*
 * Holds a team's paged member scores together with the Ranking it belongs to and team totals.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import java.util.Date

data class RankingMyTeamList(
    val id: Int?,
    val teamName: String,
    val memberCount: Int?,
    val teamScoreAverage: String,
    val lastUpdateDate: Date?,
    val ranking: Ranking,
    val data: List<RankingMyTeamListItem>?,
    val meta: PagingMeta,
    val links: PagingLinks
)
