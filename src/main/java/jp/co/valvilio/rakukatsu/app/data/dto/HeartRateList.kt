/*
 * Groups one target's heart-rate entries with their average and flags; entries, average and plans
 * may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class HeartRateList(
    val target: String,
    val displayTarget: String,
    val average: String?,
    val list: List<HeartRate>?,
    val isAvailable: Boolean,
    val isEnterable: Boolean,
    val userPlan: List<UserPlan>?
)
