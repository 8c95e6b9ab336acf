package jp.co.valvilio.rakukatsu.app.data.dto

/**
 *　StartDateDetailClass.
 */
data class StartDateDetail(
    val id: Int?,
    val title: String?,
    val event_start_date: String?,
    val event_end_date: String?,
    val schedule_id: Int?,
    val facility_name: String?
)
