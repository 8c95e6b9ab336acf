/*
 * One team member row; unlike RankingListItem, every field is non-null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class RankingMyTeamListItem(
    val displayName: String,
    val score: String,
    val selfFlag: Boolean
)
