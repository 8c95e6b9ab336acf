/*
 * Fetches stored steps between two dates, passed as epoch milliseconds.
 */
package app.data.repository

import app.data.db.dao.StepDaoImpl
import java.util.Date

class FindPeriodCoroutine(
  private val repository: StepRepository,
  private val start: Date,
  private val end: Date
) {
  /**
   * The cast fails unless stepDataSource is a StepDaoImpl.
   */
  operator fun invoke() = (repository.stepDataSource as StepDaoImpl).getStepsBetween(start.time, end.time)
}
