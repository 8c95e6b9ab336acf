package jp.co.valvilio.rakukatsu.app.data.dto

import datetime.SleepDetailObserver

/**
 * Every field is non-null, and sleepingTime is a String rather than LocalTime.
 */
data class SleepTimeDetail(
    val id: Int,
    val sleepIn: SleepDetailObserver,
    val wakeUp: SleepDetailObserver,
    val sleepingTime: String,
    val isEditable: Boolean
)
