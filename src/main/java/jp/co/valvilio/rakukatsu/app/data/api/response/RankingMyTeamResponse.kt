/*
 * Describes the caller's team with a score summary, a ranking, member rows and paging. Only meta
 * is non-null, so it must be supplied.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingMyTeamResponse(
    val id: Int?,
    val team_name: String?,
    val member_count: Int?,
    val team_score_average: String?,
    val last_update_date: String?,
    val ranking: RankingResponse?,
    val data: List<RankingMyTeamListItemResponse>?,
    val meta: PagingMetaResponse,
    val links: PagingLinksResponse?,
)
