/*
 * One date's record with an optional target, sleeping time and lock flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalTime

data class SleepTime(
    val id: Int?,
    val date: String,
    val target: String?,
    val sleepingTime: LocalTime?,
    val isDataLocked: Boolean
)
