/*
 * Awaits the total points call on the receiver's seniorApi and returns its result.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.dto.TotalPointData

suspend fun PointRepository.`fetchTotalPointsCoroutine`(): TotalPointData {
    return this@fetchTotalPointsCoroutine.seniorApi
        .fetchTotalPoints()
        .await()
}
