package jp.co.valvilio.rakukatsu.app.data.dto

import pj.g_2

/**
 * One reading as given; no range check on systolic or diastolic.
 */
data class BloodPressureDetail(
    val id: Int,
    val date: g_2,
    val systolic: Int,
    val diastolic: Int,
    val isEditable: Boolean
)
