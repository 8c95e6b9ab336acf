/*
 * Reads step counts from the service's resultStore for the span from the date in a shared
 * reference up to the current time. The range query runs on the repository's dispatcher.
 */
package app.location.result

import app.data.db.entity.DateStamp
import app.data.db.entity.DatedCount
import app.data.repository.stepsInRange
import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class WalkRelativeListCoroutine(
    private val service: WalkDataService,
    private val holder: Ref.ObjectRef<DateStamp>
) {

    suspend operator fun invoke(): List<DatedCount> {
        val repository = service.resultStore
        // The holder is read each time the coroutine is invoked, so anyone sharing the reference
        // can move the start date between calls.
        val stepDate = holder.element.date
        val endDate = DateHelper.now()
        val walkData = withContext(repository.dispatchersProvider.getDispatcher()) {
            repository.stepsInRange(stepDate, endDate)
        }
        return walkData
    }
}
