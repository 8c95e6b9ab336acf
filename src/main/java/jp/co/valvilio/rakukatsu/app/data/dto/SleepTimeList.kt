/*
 * Groups SleepTime rows under one target, with a nullable average and a separate flag for whether
 * it is available.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalTime

data class SleepTimeList(
    override val target: String,
    override val displayTarget: String,
    val average: LocalTime?,
    val list: List<SleepTime>?,
    override val isAvailable: Boolean,
    val isAverageAvailable: Boolean,
    override val userPlan: List<UserPlan>?
) : SleepTimeData(target, displayTarget, isAvailable, userPlan)
