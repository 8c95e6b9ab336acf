/*
 * Holds one page of ranking entries with aggregate fields and paging meta and links; data may be
 * null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import types.RankableType
import types.RankingType
import java.util.Date

data class RankingList(
    val averageScore: String,
    val participation: Int?,
    val rank: Int?,
    val rankableType: RankableType,
    val type: RankingType,
    val aggregatedAt: Date?,
    val data: List<RankingListItem>?,
    val meta: PagingMeta,
    val links: PagingLinks
)
