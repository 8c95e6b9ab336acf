/*
 * Carries one notification detail: a required id and decrease-count flag, with nullable text,
 * icon, date, button and deeplink fields.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class NotificationDetailResponse(
    val id: Int,
    val title: String?,
    val description: String?,
    val icon_type: String?,
    val delivery_start_date_format: String?,
    val button_text: String?,
    val deeplink: String?,
    val decrease_count_flag: Boolean
)
