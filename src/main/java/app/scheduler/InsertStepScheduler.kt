/*
 * Schedules InsertStepForTodayWorker as unique periodic work that repeats every six hours. The
 * work runs only on an unmetered network while the battery is not low. Because the unique name is
 * used with KEEP, calling enqueue again while the work is already scheduled leaves the existing
 * schedule and constraints unchanged.
 */
package app.scheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import jp.co.valvilio.rakukatsu.app.data.worker.InsertStepForTodayWorker
import java.util.concurrent.TimeUnit

class InsertStepScheduler {
    companion object StepNotificationHelper {
        fun enqueue(context: Context) {
            val workManager = WorkManager.getInstance(context)

            // The interval is six hours, and WorkManager may run each period at any point within
            // it.
            val request = PeriodicWorkRequestBuilder<InsertStepForTodayWorker>(6, TimeUnit.HOURS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()

            // With KEEP, a changed interval or changed constraints take effect only after work
            // under this exact name is cancelled. Cancelling or querying it needs the same string.
            workManager.enqueueUniquePeriodicWork(
                "insertStepFirToday",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
