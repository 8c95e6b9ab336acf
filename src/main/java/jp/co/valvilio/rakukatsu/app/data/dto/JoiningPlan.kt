/*
 * Carries one plan's details as immutable, non-null values.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Start and end times stay strings; nothing here parses them.
 */
data class JoiningPlan(
    val facilityCode: Int,
    val eventCode: Int,
    val scheduleCode: Int,
    val title: String,
    val starts: String,
    val ends: String,
    val description: String,
    val place: String,
    val provider: String,
    val imageUrl: String,
    val instructionUrl: String,
    val label: String
)
