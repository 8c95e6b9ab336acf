/*
 * Holds one facility's total granted points and its point history items.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class CheckInFacilitiesPointsHistory (
    val organizer_facility_id : Int,
    val facility_name : String,
    val sum_grant_point: Int,
    val items: List<ItemPointsHistory>
)
