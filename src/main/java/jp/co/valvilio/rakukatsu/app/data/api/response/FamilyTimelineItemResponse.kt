/*
 * Describes one family timeline entry with its poster, like data and an optional walking or
 * schedule payload; only id, timeline_type and posted_at are non-null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineItemResponse(
    val id: Long,
    val timeline_type: String,
    val timeline_text: String?,
    val timeline_sub_text: String?,
    val target_date: String?,
    val walking: FamilyTimelineWorkingResponse?,
    val schedule: Schedule?,
    val family_user: FamilyTimelineFamilyUserResponse?,
    val timeline_like: FamilyTimelineLikeResponse?,
    val like_self: Boolean?,
    val posted_at: String
)
