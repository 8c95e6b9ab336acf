/*
 * Holds one walking stamp status reply. Every property is nullable, so any key may be absent or
 * null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalkingStampResponse(
    val stamp_status: String?,
    val yesterday: String?,
    val yesterday_steps: Int?,
    val until_reward: Int?,
    val continuous: Int?,
    val ad_display_flag: Boolean?,
    val other_popup_flag: Boolean?,
    val stamps: List<RewardStampsResponse>?,
)
