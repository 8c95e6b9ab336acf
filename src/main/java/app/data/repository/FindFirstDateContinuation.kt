/*
 * Returns the date of the earliest stored step row, or the current clock time when no row exists.
 */
package app.data.repository

import app.model.DateHelper
import java.util.Date

class FindFirstDateContinuation(
    private val repository: StepRepository
) {
    suspend operator fun invoke(): Date {
        val entry = repository.stepDataSource.getEarliestStep()
        entry?.let {
            return entry.date
        } ?:  run {
            return DateHelper.Clock.now()
        }
    }
}
