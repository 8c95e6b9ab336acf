/*
 * Immutable walking reward stamp data with five required fields, read and written by
 * PostWalkingRewardStampJsonAdapter.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostWalkingRewardStamp(
  val rewardResult: String,
  val untilReward: Int,
  val continuous: Int,
  val otherPopupFlag: Boolean,
  val stamps: List<RewardStamps>
)
