/*
 * One ranking row; its score stays text, not a number.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class RankingListItem(
    val rankableId: Int?,
    val rank: Int?,
    val selfFlag: Boolean,
    val name: String?,
    val score: String?
)
