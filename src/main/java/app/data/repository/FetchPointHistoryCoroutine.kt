/*
 * Fetches the point history for one month, zero-padding months below 10 to two digits, so 3
 * becomes "03" and 11 stays "11".
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.response.PointsHistoryResponse

suspend fun PointRepository.`fetchPointHistoryCoroutine`(
    year: Int,
    month: Int
): PointsHistoryResponse {
    val monthStr = if (month < 10) "0$month" else month.toString()
    return this@fetchPointHistoryCoroutine.seniorApi
        .fetchUserAction(year.toString(), monthStr)
        .await()
}
