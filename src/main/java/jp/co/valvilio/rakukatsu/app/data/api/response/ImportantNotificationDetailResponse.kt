/*
 * Holds one notification's details as received: a required integer id and six optional strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ImportantNotificationDetailResponse(
    val id: Int,
    val title: String?,
    val description: String?,
    val icon_type: String?,
    val delivery_start_date_format: String?,
    val button_text: String?,
    val deeplink: String?
)
