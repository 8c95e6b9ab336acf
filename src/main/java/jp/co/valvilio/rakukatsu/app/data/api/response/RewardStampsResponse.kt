/*
 * Holds a stamp date string and reward stamp flag, both nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardStampsResponse(
    val stamp_date: String?,
    val reward_stamp_flag: Boolean?
)
