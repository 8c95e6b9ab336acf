/*
 * Pairs one page of booking events with its paging metadata.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

data class MyBookingListData(
    val data: List<BookingEventData>,
    val meta: PagingMetaResponse
)
