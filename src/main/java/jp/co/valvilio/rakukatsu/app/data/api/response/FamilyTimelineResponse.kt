/*
 * Groups timeline item entries with paging metadata; only meta can be reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineResponse(
    val data: List<FamilyTimelineItemResponse>,
    var meta:PagingMetaResponse
)
