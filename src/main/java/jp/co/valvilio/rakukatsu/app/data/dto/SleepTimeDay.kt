/*
 * Per-day record built on SleepTimeData; nullable sleep-in, wake-up and sleeping times let a day
 * exist without recorded times.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalTime
import org.threeten.bp.LocalDateTime

/**
 * Passes the four shared values up to SleepTimeData; data-class equality uses all constructor
 * properties.
 */
data class SleepTimeDay(
    val id: Int?,
    override val target: String,
    override val displayTarget: String,
    val sleepInTime: LocalDateTime?,
    val wakeUpTime: LocalDateTime?,
    val sleepingTime: LocalTime?,
    override val isAvailable: Boolean,
    val isEnterable: Boolean,
    val isDayDataLocked: Boolean,
    override val userPlan: List<UserPlan>?
) : SleepTimeData(target, displayTarget, isAvailable, userPlan)
