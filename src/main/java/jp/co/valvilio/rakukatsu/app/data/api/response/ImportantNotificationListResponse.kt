/*
 * Wraps the notification entries under a single non-null data list.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class ImportantNotificationListResponse(
    val data: List<ImportantNotificationItemResponse>
)
