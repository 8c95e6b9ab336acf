/*
 * Holds the server's reply to posting a walking reward stamp; every property is nullable, so
 * absent or null JSON fields arrive as null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostWalkingRewardStampResponse(val reward_result: String?,
                                          val until_reward: Int?,
                                          val continuous: Int?,
                                          val other_popup_flag: Boolean?,
                                          val stamps : List<RewardStampsResponse>?
                                     )
