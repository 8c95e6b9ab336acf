/*
 * Takes the current time from DateHelper and hands it to the step repository's dateUpdate, running
 * that call on the dispatcher the repository supplies.
 */
package app.location.result

import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlinx.coroutines.withContext

class SendWalkDataCoroutine(private val service: WalkDataService) {

    suspend operator fun invoke() {
        val repository = service.stepRepository
        val date = DateHelper.now()
        withContext(repository.dispatchersProvider.getDispatcher()) {
            repository.dateUpdate(date)
        }
    }
}
