/*
 * Holds one family timeline entry: its type, optional text, subtext and date, optional step,
 * schedule and user payloads, mutable like data, and a required posting time.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.annotation.Keep
import enums.FamilyTimelineType
import java.util.Date

@Keep
data class FamilyTimelineItem(
    val id: Long,
    val timelineType: FamilyTimelineType,
    val timelineText: String?,
    val timelineSubText: String?,
    val targetDate: Date?,
    val walking: FamilyTimelineWorking?,
    val schedule: Schedule?,
    val familyUser: FamilyTimelineFamilyUser?,
    var timelineLike: FamilyTimelineLike?,
    var likeSelf: Boolean?,
    val postedAt: Date
)
