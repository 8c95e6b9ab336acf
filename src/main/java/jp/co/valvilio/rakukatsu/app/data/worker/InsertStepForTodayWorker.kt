/*
 * Background work that makes sure a step row exists for today. It asks StepRepository for today's
 * count, where Int.MIN_VALUE means no row. In that case it inserts one from the current total
 * minus the restart count kept in PedometerPrefs, then resets those prefs and sets the
 * confirmation flag. The repository's suspend calls are bridged with runBlocking, which is
 * acceptable because doWork runs off the main thread.
 */
package jp.co.valvilio.rakukatsu.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber
import app.preferences.PedometerPrefs
import app.data.repository.StepRepository
import app.model.DateHelper
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

class InsertStepForTodayWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters), KoinComponent {
    private val scope = getKoin()
    private val stepUseCase by lazy { scope.get<StepRepository>() }
    val stepDao by lazy { scope.get<PedometerPrefs>() }

    override fun doWork(): Result {
        val today = runBlocking { stepUseCase.findStepByDate(DateHelper.Clock.now()) }
        Timber.d("[step count][InsertStepForTodayWorker] doWork today=$today")
        // No row for today yet: create it from the current step total
        if (today == Int.MIN_VALUE) {
            Timber.d("[step count][InsertStepForTodayWorker]")
            val currentSteps = runBlocking { stepUseCase.findCurrentSteps() }
            // Example: currentSteps 5200 and restartCount 200 give 5000 steps for today, and 200
            // is passed along with them.
            val step = currentSteps - stepDao.restartCount
            runBlocking { stepUseCase.insertNewDay(DateHelper.Clock.now(), step, stepDao.restartCount) }
            // The prefs are reset only after the insert returns, so if the insert throws,
            // restartCount and currentStep keep their values.
            stepDao.restartCount = 0
            stepDao.currentStep = 0
            stepDao.isWorkManagerConfirmed = true
        }
        // Success is reported whether or not a row was inserted.
        return Result.success()
    }
}
