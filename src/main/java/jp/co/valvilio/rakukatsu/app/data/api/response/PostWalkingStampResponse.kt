/*
 * Holds the server's reply to posting a walking stamp: the reward counters, the stamp list and
 * three display flags, with all seven properties nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostWalkingStampResponse(val result: String?,
                                    val until_reward: Int?,
                                    val continuous: Int?,
                                    val ad_display_flag: Boolean?,
                                    val reward_popup_flag: Boolean?,
                                    val other_popup_flag: Boolean?,
                                    val stamps : List<RewardStampsResponse>?
                                     )
