/*
 * Holds one notification's detail: its text, icon type, delivery start date, and a deeplink button
 * with its own visibility flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import model.SleepDetailObserver4

data class NotificationDetail(
  val id: Int,
  val title: String,
  val description: String,
  val iconType: SleepDetailObserver4,
  val deliveryStartDate: String,
  val isVisibleDeeplink: Boolean,
  val buttonText: String,
  val deeplink: String,
  val decreaseCountFlag: Boolean
)
