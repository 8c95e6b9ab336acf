/*
 * Describes a timeline user with a name, an icon URL and an optional family.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyTimelineFamilyUser(
    val id: Int,
    val userName: String,
    val iconImageUrl: String,
    val family: FamilyTimelineFamily?
)
