/*
 * Holds one dated blood pressure reading, its two pressure values and an editable flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import org.threeten.bp.LocalDate

data class BloodPressureDetail(
    val id: Int,
    val date: LocalDate,
    val systolic: Int,
    val diastolic: Int,
    val isEditable: Boolean
)
