/*
 * Models a paged ranking result. The summary fields, the item list and the links are all nullable,
 * while meta is non-null and so must be present when read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingListResponse(
    val average_score: String?,
    val participation: Int?,
    val rank: Int?,
    val rankable_type: String?,
    val type: String?,
    val aggregated_at: String?,
    val data: List<RankingListItemResponse>?,
    val meta: PagingMetaResponse,
    val links: PagingLinksResponse?,
)
