/*
 * Builds one month of daily step entries, newest day first, from the repository's stored counts. A
 * past month runs from its last day back to the 1st. The current month runs from today back to the
 * 1st, and today's entry also includes the live count.
 */
package app.data.repository

import app.model.DateHelper
import jp.co.valvilio.rakukatsu.app.data.dto.Step
import java.util.ArrayList
import java.util.Calendar

class FindStepHistoryCoroutine(
  private val repository: StepRepository,
  private val targetMonth: Int,
  private val targetYear: Int
) {
  /**
   * targetMonth is 1-based and is matched against Calendar.MONTH plus one.
   */
  suspend operator fun invoke(): List<Step> {
    val stepList = ArrayList<Step>()
    val currentSteps = repository.findCurrentSteps()
    val endMonthCal = Calendar.getInstance()
    endMonthCal.time = DateHelper.clock.now()
    val endMonth = endMonthCal.get(Calendar.DAY_OF_MONTH)

    val currentMonth = endMonthCal.get(Calendar.MONTH) + 1
    val currentYear = endMonthCal.get(Calendar.YEAR)

    if (targetMonth != currentMonth || targetYear != currentYear) {
      val dateFormatter = Calendar.getInstance()
      dateFormatter.timeInMillis = DateHelper.clock.now().time
      // targetMonth is 1-based, so this is the 1st of the following month;
      // stepping back one day gives the last day of the target month
      dateFormatter.set(targetYear, targetMonth, 1)
      dateFormatter.add(Calendar.DAY_OF_MONTH, -1)
      val startMonth = dateFormatter.get(Calendar.DAY_OF_MONTH)

      // date is only the label; dateFormatter steps back one day per pass so the query stays on
      // the same day.
      for (date in startMonth downTo 1) {
        var stepValue = repository.findStepByDate(dateFormatter.time)
        stepValue = if (stepValue < 0) 0 else stepValue
        // The goal flag needs more than 4000, so exactly 4000 gives "0" even though progress is
        // 100.
        val targetStepAchievement = if (stepValue > 4000) "1" else "0"
        // Integer division: 2000 steps gives 50, and 6000 gives 150, which is then capped to 100.
        var stepProgress = stepValue * 100 / 4000
        stepProgress = if (stepProgress > 100) 100 else stepProgress
        stepList.add(Step(date.toString(), stepValue.toString(), targetStepAchievement, stepProgress))
        dateFormatter.add(Calendar.DAY_OF_MONTH, -1)
      }
    } else {
      for (date in endMonth downTo 1) {
        var stepValue = repository.findStepByDate(endMonthCal.time)
        // Only today's entry adds currentSteps; for example, stored 1200 plus 300 gives 1500, and
        // a sum below zero becomes 0.
        stepValue = if (date == endMonth) {
          if (stepValue + currentSteps < 0) 0 else stepValue + currentSteps
        } else {
          if (stepValue < 0) 0 else stepValue
        }
        val targetStepAchievement = if (stepValue > 4000) "1" else "0"
        var stepProgress = stepValue * 100 / 4000
        stepProgress = if (stepProgress > 100) 100 else stepProgress
        stepList.add(Step(date.toString(), stepValue.toString(), targetStepAchievement, stepProgress))
        endMonthCal.add(Calendar.DAY_OF_MONTH, -1)
      }
    }

    return stepList
  }
}
