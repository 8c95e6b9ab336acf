/*
 * Sleep entry with non-null id and times, keeping sleeping time as text.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalDateTime

data class SleepTimeDetail(
    val id: Int,
    val sleepIn: LocalDateTime,
    val wakeUp: LocalDateTime,
    val sleepingTime: String,
    val isEditable: Boolean
)
