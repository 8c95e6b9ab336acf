/*
 * Groups one page of timeline items with paging metadata that can be reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyTimeline(
    val data: List<FamilyTimelineItem>,
    var meta: PagingMeta
)
