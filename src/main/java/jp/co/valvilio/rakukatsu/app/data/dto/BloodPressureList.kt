/*
 * Bundles one target's blood pressure readings with their display strings, average and ranges, the
 * availability and entry flags, and the user plans.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class BloodPressureList(
    val target: String,
    val displayTarget: String,
    val average: String?,
    val systolicRange: String?,
    val diastolicRange: String?,
    val list: List<BloodPressure>?,
    val isAvailable: Boolean,
    val isEnterable: Boolean,
    val userPlan: List<UserPlan>?
)
