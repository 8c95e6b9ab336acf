package app.location.result

import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlinx.coroutines.withContext

class SendWalkDataResultCoroutine(
    private val service: WalkDataService,
    private val walkData: List<StepEntry?>
) {

    /**
     * Posts walkData unchanged, nulls included, on the repository's dispatcher and returns the
     * resulting body.
     */
    suspend operator fun invoke(): PostWalkingBody {
        val repository = service.sensorSource.value
        return withContext(repository.dispatchersProvider.getDispatcher()) {
            repository.postWalkingData(walkData)
        }
    }
}
