/*
 * Holds one ranking row for a team member: name, score text and self flag.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RankingMyTeamListItemResponse(
    val display_name: String?,
    val score: String?,
    val self_flag: Boolean?,
)
