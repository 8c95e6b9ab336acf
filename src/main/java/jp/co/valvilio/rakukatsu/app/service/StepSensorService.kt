/*
 * A foreground Android service that counts steps, either from the hardware step counter or from
 * accelerometer steps reported through StepSensorHelper's onStep callback, and saves the totals
 * through StepRepository and PedometerPrefs. Each reading lands in `steps`, and updateIfNecessary
 * or updateIfNecessaryByAccelerometer saves it only after more than 10 new steps or an hour
 * without a save, then redraws the ongoing notification. onStartCommand handles the "pause" and
 * "restart" actions, reloads the base count and sets an alarm that starts the service again. Every
 * repository call runs through runBlocking, so it blocks the thread that called it.
 */
package jp.co.valvilio.rakukatsu.app.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import app.data.db.entity.DatedCount
import app.preferences.PedometerPrefs
import app.data.repository.StepRepository
import app.model.DateHelper
import app.model.StepCountListener
import app.model.StepSensorHelper
import timber.log.Timber
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationCompat
import org.koin.android.ext.android.inject
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min

class StepSensorService() : Service(), SensorEventListener, StepCountListener {
    /**
     * Accelerometer events are passed to it from onSensorChanged; it also registers and
     * unregisters the sensors for this service.
     */
    private var sensorManager = StepSensorHelper(this, this)
    /**
     * Latest step-counter reading, or in accelerometer mode a copy of baseSteps.
     */
    private var steps: Int = 0
    /**
     * Total at the last save (steps + restartCount in counter mode, plain steps in accelerometer
     * mode), used for the 10-step threshold.
     */
    private var lastSavedSteps: Int = 0
    private var lastUpdateTime: Long = 0
    /**
     * Running count in accelerometer mode, reloaded from findCurrentSteps on each start command
     * that is not a pause.
     */
    private var baseSteps: Int = 0
    /**
     * Today's stored value from findStepByDate; the code treats Int.MIN_VALUE as "no row for today
     * yet".
     */
    private var storedSteps: Int = 0
    private val stepRepository by inject<StepRepository>()
    val preferences by inject<PedometerPrefs>()
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null

    companion object {
        /**
         * Static, so it is shared by every instance of the service; pass null to setListener to
         * stop the callbacks.
         */
        var stepCountListener: StepCountListener? = null

        fun setListener(listener: StepCountListener?) {
            stepCountListener = listener
        }
        /**
         * Groups thousands with commas, so 12345 is shown as "12,345".
         */
        private val stepFormat = DecimalFormat("#,##0")
    }

    /**
     * Creates the RemoteViews and the builder once and reuses them, but refreshes the text on
     * every call. For example, storedSteps -500, steps 800 and restartCount 0 give max(0, 300),
     * shown as "300"; a negative sum is shown as 0.
     */
    private fun buildNotification(): Notification? {
        if (remoteViews == null) {
            remoteViews = RemoteViews(
                packageName,
                R.layout.notification_step
            )
        }
        remoteViews?.setTextViewText(
            R.id.notification_step_detail,
            getString(
                R.string.notification_foreground_service_detail,
                stepFormat.format(
                    max(0, storedSteps + steps + preferences.restartCount)
                )
            )
        )

        if (notificationBuilder == null) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val pencingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // On Android O and later the notification only appears if a channel with id "REMIND"
            // exists.
            notificationBuilder = NotificationCompat.Builder(this, "REMIND").apply {
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setCustomContentView(remoteViews)
                setCustomBigContentView(remoteViews)
                setSmallIcon(R.drawable.ic_notification_icon_walk)
                // Without this flag, each step update that rebuilds the notification could alert
                // the user again.
                setOnlyAlertOnce(true)
                setShowWhen(false)
                setContentIntent(pencingIntent)
            }
        }
        return notificationBuilder?.build()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onCreate() {
        super.onCreate()
        // On O and later the service must call startForeground soon after it is started, so this
        // runs before the sensors are registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(R.id.notification_id_step_count, buildNotification())
        }
        registerSensors()
        updateNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            sensorManager.unregister(this)
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        when (sensor.type) {
            Sensor.TYPE_STEP_COUNTER -> {
                val value = event.values[0]
                Timber.d("onSensorChanged: value=$value")
                // Float.toInt() caps large values at Int.MAX_VALUE, so readings out of range are
                // dropped rather than saved at the capped value.
                if (value > Int.MAX_VALUE) return
                steps = value.toInt()
                updateIfNecessary()
            }
            Sensor.TYPE_ACCELEROMETER -> {
                sensorManager.onSensorChanged(event)
            }
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val func = intent?.getStringExtra("action")
        if (func == "pause") {
            // If no sensor reading has come in yet, the current total is taken from the repository
            // instead.
            if (steps == 0) {
                steps = runBlocking {
                    stepRepository.findCurrentSteps()
                }
                baseSteps = steps
            }
            // First pause: record the current count as pauseCount, cancel the repeating restart
            // alarm, and stop the service without a sticky restart.
            if (preferences.hasPauseCount.not()) {
                val alarmManager =
                    getApplicationContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val pendingIntent = PendingIntent.getService(
                    applicationContext,
                    2,
                    Intent(this, StepSensorService::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent) // PIインスタンス作成時のIntentと一致しないと消せない
                preferences.pauseCount = steps
                updateNotification()
                stopSelf()
                return START_NOT_STICKY
            }
            // Second pause: the steps since the first one are taken off the last entry. With
            // pauseCount 1000 and steps 1250, updateStep is 250, so addToLastEntry(-250) runs.
            val pauseCount =
                if (preferences.hasPauseCount) preferences.sharedPreferences.getInt("pauseCount", 0) else steps
            val updateStep = steps - pauseCount
            runBlocking {
                withContext(stepRepository.dispatchersProvider.io()) {
                    stepRepository.addToLastEntry(-updateStep)
                }
            }
            // Deletes the saved pause count after it has been applied.
            preferences.sharedPreferences.edit().remove("pauseCount").apply()
            updateNotification()
        } else {
            // Any command other than "pause" reloads the base count and pushes it to the static
            // listener, and this includes "restart".
            baseSteps = runBlocking {
                stepRepository.findCurrentSteps()
            }
            stepCountListener?.onStepsUpdated(baseSteps)
        }
        // Re-registering matters because the first pause stopped the service.
        if (func == "restart") {
            registerSensors()
            intent?.removeExtra("action")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(R.id.notification_id_step_count, buildNotification())
            }
        }

        // A request that only asks for a notification refresh skips saving; otherwise the update
        // path depends on whether a hardware step counter exists.
        if (intent?.getBooleanExtra("updateNotificationState", false) == true) {
            updateNotification()
        } else
            if (sensorManager.hasStepCounter(this)) {
                updateIfNecessary()
            } else {
                updateIfNecessaryByAccelerometer()
            }
        // The service restarts at whichever comes first, DateHelper.tomorrow() or 3,600,000 ms
        // from now. RTC alarms do not wake the device. The request code 2 and the bare intent
        // match the ones cancelled in the pause branch.
        val alarmManager =
            getApplicationContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager[AlarmManager.RTC, min(
            DateHelper.tomorrow().time,
            System.currentTimeMillis() + 1 * 3600 * 1000
        )] =
            PendingIntent.getService(
                applicationContext,
                2,
                Intent(this, StepSensorService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return Service.START_STICKY
    }

    /**
     * The restart alarm uses request code 3, so cancelling the code-2 alarm on pause does not
     * remove it. It fires 500 ms after the task is swiped away.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 500] =
            PendingIntent.getService(
                this,
                3,
                Intent(this, StepSensorService::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Unregistering first keeps repeated calls, from onCreate and then from "restart", from
     * registering the listener twice. Errors are only logged.
     */
    private fun registerSensors() {
        try {
            sensorManager.unregister(this)
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
        try {
            // センサイベントをまとめて報告するバッチモードで登録
            sensorManager.register(
                this,
                SensorManager.SENSOR_DELAY_NORMAL,
                5 * 60 * 1000000,
                true
            )
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
            Timber.d("Could not register sensor listener in batch mode, falling back to continuous mode.")
        }
    }

    /**
     * Counter-mode save. With lastSavedSteps 5000 and restartCount 0, a reading of 5008 is skipped
     * and 5011 is saved; any positive reading is saved after an hour without a save.
     */
    private fun updateIfNecessary() {
        Timber.d("[step count][service] updateIfNecessary steps=${steps} restartCount=${preferences.restartCount}")
        if (steps + preferences.restartCount > lastSavedSteps + 10 ||
            (steps > 0 && System.currentTimeMillis() > lastUpdateTime + AlarmManager.INTERVAL_HOUR)
        ) {
            storedSteps = runBlocking {
                stepRepository.findStepByDate(DateHelper.today())
            }

            // 以前記録した歩数（currentStep）の方が大きい場合は restartCount から再開する
            if (steps < preferences.sharedPreferences.getInt("currentStep", 0) && preferences.isWorkManagerConfirmed.not()) {
                preferences.restartCount = runBlocking {
                    stepRepository.findCurrentSteps()
                }
                Timber.d("[step count][service] updateIfNecessary restart restartCount=${preferences.restartCount}")
            }
            // Only when a row exists for today, the value is negative and the WorkManager flag is
            // set: if steps 200 + restartCount 0 is below -(-3000), today's entry is overwritten
            // with -200.
            if (storedSteps != Int.MIN_VALUE) {
                if (storedSteps < 0 && preferences.isWorkManagerConfirmed) {
                    if (steps + preferences.restartCount < storedSteps * -1) {
                        runBlocking {
                            stepRepository.updateToLastEntry(
                                DatedCount(
                                    DateHelper.today(),
                                    -(steps + preferences.restartCount)
                                )
                            )
                        }
                        Timber.d("[step count][service] updateIfNecessary update step today")
                    }
                }
            }
            // The flag only holds for one save cycle.
            if (preferences.isWorkManagerConfirmed) {
                preferences.isWorkManagerConfirmed = false
            }
            // No row for today yet: insert one with the raw count and restartCount, then reset
            // restartCount to 0 and set the pause count to the current reading.
            if (storedSteps == Int.MIN_VALUE) {
                runBlocking {
                    stepRepository.insertNewDay(
                        DateHelper.today(),
                        steps,
                        preferences.restartCount
                    )
                }
                preferences.restartCount = 0
                preferences.pauseCount = steps
                Timber.d("[step count][service] updateIfNecessary insert")
            }
            // Computed after the possible reset above, so the first save of a new day uses plain
            // steps.
            val totalSteps = steps + preferences.restartCount
            runBlocking {
                stepRepository.saveCurrentSteps(
                    totalSteps
                )
            }
            Timber.d("[step count][service] updateIfNecessary currentStep steps=${totalSteps}")
            lastUpdateTime = System.currentTimeMillis()
            updateNotification()
            // The preference holds the raw reading, while the field holds the total used by the
            // threshold.
            preferences.lastSavedSteps = steps
            lastSavedSteps = totalSteps
        }
    }

    /**
     * Same thresholds as updateIfNecessary, but with no restartCount added.
     */
    private fun updateIfNecessaryByAccelerometer() {
        if (steps > lastSavedSteps + 10 ||
            (steps > 0 && System.currentTimeMillis() > lastUpdateTime + AlarmManager.INTERVAL_HOUR)
        ) {
            storedSteps = runBlocking {
                stepRepository.findStepByDate(DateHelper.today())
            }
            if (storedSteps == Int.MIN_VALUE) {
                // newStep always equals pauseCount. With pauseCount 400 and steps 650, updateStep
                // is 250, 400 is inserted and pauseCount becomes 650; with no pause count,
                // updateStep is 0 and newStep is steps.
                val pauseCount =
                    if (preferences.hasPauseCount) preferences.sharedPreferences.getInt("pauseCount", 0) else steps
                val updateStep = steps - pauseCount
                val newStep = steps - updateStep
                runBlocking {
                    stepRepository.insertNewDay(
                        DateHelper.today(),
                        newStep,
                        0
                    )
                }
                if (updateStep > 0) {
                    preferences.pauseCount = steps
                }
            }
            runBlocking {
                stepRepository.saveCurrentSteps(
                    steps
                )
            }
            lastSavedSteps = steps
            lastUpdateTime = System.currentTimeMillis()
            updateNotification()
        }
    }

    /**
     * Uses the same id as startForeground, so it replaces the foreground notification instead of
     * adding a second one.
     */
    private fun updateNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(R.id.notification_id_step_count, buildNotification())
    }

    /**
     * Called once for each accelerometer-detected step; the threshold check limits saves, but the
     * listener is told about every step.
     */
    override fun onStep() {
        baseSteps++
        steps = baseSteps
        updateIfNecessaryByAccelerometer()
        stepCountListener?.onStepsUpdated(baseSteps)
    }

    override fun onStepsUpdated(total: Int) {
        TODO("not implemented")
    }

}
