/*
 * Carries one event: a required id and uuid, and nullable plan, title, date and image fields.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class SubscriptionEventResponse(
    val id: Int,
    val uuid: String,
    val mst_user_plan: MstUserPlanResponse?,
    val title: String?,
    val event_date_time_text: String?,
    val event_start_date: String?,
    val event_end_date: String?,
    val image_url: String?
)
