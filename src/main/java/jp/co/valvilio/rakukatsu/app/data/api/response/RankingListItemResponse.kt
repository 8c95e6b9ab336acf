/*
 * One ranking row, where the score is kept as text and every field may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RankingListItemResponse(
    val rankable_id: Int?,
    val rank: Int?,
    val self_flag: Boolean?,
    val name: String?,
    val score: String?
)
