/*
 * Wraps the list of important notification entries under a single data field.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class ImportantNotificationList(
    val data: List<ImportantNotificationItem>
)
