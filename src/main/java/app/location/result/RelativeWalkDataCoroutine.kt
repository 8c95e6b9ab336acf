package app.location.result

import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlinx.coroutines.withContext

/**
 * Looks up walk data through the step repository of the [WalkDataService],
 * on the repository's dispatcher.
 *
 * @param serv The WalkDataService whose step repository is used.
 */
 suspend fun relativeWalkDataCoroutine(serv: WalkDataService) =
    serv.stepRepository.run {
        // The lookup runs on the dispatcher supplied by the step repository rather than the
        // caller's context.
        withContext(dispatchersProvider.getDispatcher()) {
            walkDateFindCoroutine()
        }
    }
