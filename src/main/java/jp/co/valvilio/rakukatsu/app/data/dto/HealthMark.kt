/*
 * Holds an optional weight and an optional sleep time.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalTime

data class HealthMark(
    val weight: Double?,
    val sleepTime: LocalTime?
)
