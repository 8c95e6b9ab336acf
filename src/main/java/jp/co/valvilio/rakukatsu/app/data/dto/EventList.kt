/*
 * Holds one page of event entries plus its paging metadata; entries default to an empty list.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

class EventList(var data: List<EventListData> = listOf(), var meta: PagingMetaResponse)
