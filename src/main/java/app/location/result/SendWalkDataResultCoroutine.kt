/*
 * Performs one post of a fixed list of dated counts. The service's sensorSource repository sends
 * the list on its own dispatcher, and the caller suspends until the response is returned.
 */
package app.location.result

import app.data.db.entity.DatedCount
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlinx.coroutines.withContext

class SendWalkDataResultCoroutine(
    private val service: WalkDataService,
    private val walkData: List<DatedCount>
) {

    /**
     * Posts walkData unchanged on the repository's dispatcher and returns the
     * resulting body.
     */
    suspend operator fun invoke(): ResultResponse {
        val repository = service.sensorSource
        return withContext(repository.dispatchersProvider.getDispatcher()) {
            repository.postWalkingData(walkData)
        }
    }
}
