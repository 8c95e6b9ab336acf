/*
 * Holds a notification page: entries in data, paging details in meta, plus nullable per-type
 * counts.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class NotificationListResponse(
    val notice_type: String?,
    val deal_notices_count: Int?,
    val normal_notices_count: Int?,
    val data: List<NotificationListItemResponse>,
    var meta: PagingMetaResponse
)
