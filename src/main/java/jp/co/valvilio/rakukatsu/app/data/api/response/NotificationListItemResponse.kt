/*
 * Holds one notification entry; only id and unread_flag are non-null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class NotificationListItemResponse(
    val id: Int,
    val title: String?,
    val icon_image_url: String?,
    val icon_type: String?,
    val delivery_start_date_format: String?,
    val unread_flag: Boolean
)
