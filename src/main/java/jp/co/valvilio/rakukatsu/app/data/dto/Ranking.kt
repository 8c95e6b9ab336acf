/*
 * Holds one ranking's identity, kind and optional period; only type is non-null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import types.RankingType
import java.util.Date

data class Ranking(
    val id: Int?,
    val title: String?,
    val type: RankingType,
    val target: String?,
    val startDate: Date?,
    val endDate: Date?
)
