package app.location.result

import app.data.repository.walkDateCreateCoroutine
import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlinx.coroutines.withContext

/**
 * Creates walk data for the current date through the step repository of the
 * [WalkDataService], on the repository's dispatcher.
 *
 * @param serv The WalkDataService whose step repository is used.
 */
 suspend fun relativeWalkDataSyncCoroutine(serv: WalkDataService) {
    serv.stepRepository.run {
        // The date is taken before the dispatcher switch, so it reflects call time, not when the
        // work runs.
        val date = DateHelper.clock.now()
        withContext(dispatchersProvider.getDispatcher()) {
           walkDateCreateCoroutine(date)
        }
    }
}
