/*
 * Value holder: self_flag is required, and the three Int fields may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class MoE2023RankingListItemResponse(
  val rank_number: Int?,
  val self_flag: Boolean,
  val number: Int?,
  val rank_score: Int?
)
