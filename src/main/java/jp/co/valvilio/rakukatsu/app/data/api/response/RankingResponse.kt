/*
 * Holds a ranking's id, title, type, target and date strings, all nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class RankingResponse(
    val id: Int?,
    val title: String?,
    val type: String?,
    val target: String?,
    val start_date: String?,
    val end_date: String?
)
