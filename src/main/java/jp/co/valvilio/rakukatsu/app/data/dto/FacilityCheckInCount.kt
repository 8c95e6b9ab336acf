/*
 * Pairs a facility's check-in count for this month with its total.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FacilityCheckInCount(
    val checkInCountThisMonth: Int,
    val checkInCountTotal: Int,
)
