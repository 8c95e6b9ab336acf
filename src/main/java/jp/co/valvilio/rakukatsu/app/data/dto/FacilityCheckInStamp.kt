/*
 * Groups reward text, a count until the next reward, Boolean display flags, a nullable achieved
 * count and a list of Stamps for facility check-ins.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FacilityCheckInStamp(
    val rewardTitle: String,
    val rewardDetail: String,
    val untilReward: Int,
    val rewardGettableFlag: Boolean,
    val nextRewardDetail: String,
    val achievementDisplayFlag: Boolean,
    val achievedCount: Int?,
    val firstTimeCheckInDialogFlag: Boolean,
    val firstTimeFacilityCheckInDialogFlag: Boolean,
    val stamps: List<Stamps>,
)
