/*
 * Immutable walking stamp data with seven required fields; the annotation asks Moshi to provide
 * its JSON adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonClass
import model.StampResult

@JsonClass(generateAdapter = true)
data class PostWalkingStamp(
  val result: StampResult,
  val untilReward: Int,
  val continuous: Int,
  val adDisplayFlag: Boolean,
  val rewardPopupFlag: Boolean,
  val otherPopupFlag: Boolean,
  val stamps: List<RewardStamps>
)
