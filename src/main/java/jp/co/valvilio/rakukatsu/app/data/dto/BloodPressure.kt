/*
 * Holds a blood pressure record where only date is required and readings are strings.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class BloodPressure(
    val id: Int?,
    val date: String,
    val target: String?,
    val systolic: String?,
    val diastolic: String?
)
