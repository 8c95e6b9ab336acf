/*
 * Identifies the family of a timeline entry by its integer id alone.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyTimelineFamily(
    val id: Int
)
