/*
 * Holds one notification list entry: a required id plus four optional strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ImportantNotificationItemResponse(
    val id: Int,
    val title: String?,
    val delivery_start_date_format: String?,
    val icon_image_url: String?,
    val icon_type: String?
)
