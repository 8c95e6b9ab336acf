/*
 * One page of notifications with deal and normal counts, plus mutable paging meta.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class NotificationList(
  val noticeType: String,
  val dealNoticesCount: Int,
  val normalNoticesCount: Int,
  val data: List<NotificationListItem>,
  var meta: PagingMeta
)
