/*
 * Holds one ranking row: its rank number, a number, its score and a self flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class MoE2023RankingListItem(
    val rankNumber: Int,
    val selfFlag: Boolean,
    val number: Int,
    val rankScore: Int
)
