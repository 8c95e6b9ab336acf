/*
 * One notification entry: id, title, start date text, optional icon URL, icon type.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.SleepDetailObserver4

data class ImportantNotificationItem(
    val id: Int,
    val title: String,
    val deliveryStartDateFormat: String,
    val iconImageUrl: String?,
    val iconType: SleepDetailObserver4
)
