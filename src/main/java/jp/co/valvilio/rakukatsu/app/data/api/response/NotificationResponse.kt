/*
 * Holds one page of notifications plus paging metadata; data defaults to an empty list.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class NotificationResponse(
    val data: List<NotificationDataResponse> = arrayListOf(),
    val meta: PagingMetaResponse,
)
