/*
 * One notification list row. unreadFlag is a var, so it can change without copying the item.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.SleepDetailObserver4

data class NotificationListItem(
  val id: Int,
  val title: String,
  val iconImageUrl: String?,
  val iconType: SleepDetailObserver4,
  val deliveryStartDateFormant: String,
  var unreadFlag: Boolean
)
