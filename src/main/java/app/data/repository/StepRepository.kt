/*
 * Stores step counts in DatedCount rows through DataProvider, running each access on the
 * provider's dispatcher. A row dated at epoch zero holds the device's current counter, separate
 * from the per-day rows. Several methods delegate to continuation classes that reach back into
 * stepDataSource.
 */
package app.data.repository

import app.data.db.dao.DataProvider
import app.data.db.entity.DatedCount
import app.model.DateHelper
import app.model.DispatchersProvider
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * 歩数データ [DatedCount] へのアクセスを行う Repository
 */
class StepRepository (
    val stepDataSource: DataProvider,
    val dispatchersProvider: DispatchersProvider
) {

    /**
     * 指定日の歩数を取得する
     */
    suspend fun findStepByDate(date: Date): Int {
        // Looks up the row by epoch milliseconds; a missing row yields Int.MIN_VALUE, which
        // findCurrentSteps maps back to 0.
        return withContext(dispatchersProvider.getDispatcher()) {
            stepDataSource
                .getStepByDate(date.time)
                ?.count ?: Int.MIN_VALUE
        }
    }

    /**
     * 端末の現在の歩数を取得する
     */
    suspend fun findCurrentSteps(): Int {
        return withContext(dispatchersProvider.getDispatcher()) {
            // The epoch-zero date is the key of the row holding the device's current counter.
            val stepCount = findStepByDate(date = Date(0L))

            return@withContext when (stepCount) {
                Int.MIN_VALUE -> 0
                else -> stepCount
            }
        }
    }


    /**
     * 端末の現在の歩数を更新または登録する
     */
    suspend fun saveCurrentSteps(steps: Int) {
        withContext(dispatchersProvider.getDispatcher()) {
            val baseDate = Date(0L)
            // Reads first so that an existing row is updated in place and a missing one is
            // inserted, leaving at most one epoch-zero row.
            val existing = stepDataSource.getStepByDate(baseDate.time)

            if (null == existing) {
                stepDataSource.insertSteps(
                    DatedCount(
                        date = baseDate,
                        count = steps
                    )
                )
            } else {
                // Reuses the stored row's date so the update targets the same record.
                stepDataSource.updateSteps(
                    DatedCount(
                        date = existing.date,
                        count = steps
                    )
                )
            }
        }
    }

    /**
     * 新しい日の歩数レコードを登録する
     */
    suspend fun insertNewDay(date: Date, steps: Int, lastCounterStamp: Int) {
        withContext(dispatchersProvider.getDispatcher()) {
            // The day that ends takes the counter total, and the new day starts at minus that
            // total, so today's steps read as its row plus the current total.
            val total = steps + lastCounterStamp
            stepDataSource.addToLatestStep(total)
            stepDataSource.insertSteps(DatedCount(date = date, count = -total))
        }
    }

    /**
     * 最終エントリを更新する
     */
    suspend fun updateToLastEntry(lastEntry: DatedCount) {
        withContext(dispatchersProvider.getDispatcher()) {
            // The row is written as given; updateStepsOfToday builds it with today's date and the
            // negated float total truncated toward zero, so 3000.7 becomes -3000.
            stepDataSource.updateSteps(
                lastEntry
            )
        }
    }

    /**
     * 今日の歩数レコードを端末の合計 [steps] を起点として登録し直す
     */
    suspend fun updateStepsOfToday(steps: Float) =
        updateToLastEntry(DatedCount(date = DateHelper.today(), count = -steps.toInt()))

    /**
     * 端末の合計 [steps] を起点とする今日の歩数レコードを登録する
     */
    suspend fun insertSteps(steps: Float) = insertNewDay(DateHelper.today(), steps.toInt(), 0)

    /**
     * The continuation skips zero or negative counts, so this call stores nothing for them.
     */
    suspend fun addToLastEntry(steps: Int) = AddToLastEntryContinuation(this, steps)()

    /**
     * When no row exists this returns the current time rather than null.
     */
    suspend fun findFirstDate(): Date = FindFirstDateContinuation(this)()

    /**
     * The continuation takes month before year, the reverse of this method's parameter order.
     */
    suspend fun fetchSteps(year: Int, month: Int) = FindStepHistoryCoroutine(this, month, year)()
}

/**
 * The per-day rows from [start] up to, not including, [end].
 */
fun StepRepository.stepsInRange(start: Date, end: Date): List<DatedCount> = FindPeriodCoroutine(this, start, end)()
