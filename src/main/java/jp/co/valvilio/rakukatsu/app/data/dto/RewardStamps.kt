/*
 * A stamp date and its reward flag, with a Moshi-generated JSON adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardStamps(

    val stampDate: String,
    val rewardStampFlag: Boolean
)
