/*
 * Holds a reassignable API client and dispatcher; point history requests go through the
 * fetchPointHistoryCoroutine extension.
 */
package app.data.repository

import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import app.model.DispatchersProvider

class PointRepository(
    var seniorApi: SeniorApi, var dispatchersProvider: DispatchersProvider
) {
    suspend fun fetchPointsHistory(year: Int, month: Int) = fetchPointHistoryCoroutine(year, month)
}
