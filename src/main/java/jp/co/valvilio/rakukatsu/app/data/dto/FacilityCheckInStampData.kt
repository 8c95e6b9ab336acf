/*
 * Bundles the check-in counts with the stamp and reward state in one value.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FacilityCheckInStampData(
    val facilityCheckInCount: FacilityCheckInCount,
    val facilityCheckInStamp: FacilityCheckInStamp,
)
