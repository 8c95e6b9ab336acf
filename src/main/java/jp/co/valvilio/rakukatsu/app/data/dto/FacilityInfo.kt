/*
 * Wraps a single FacilityData whose reference can be reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FacilityInfo(var facility: FacilityData)
