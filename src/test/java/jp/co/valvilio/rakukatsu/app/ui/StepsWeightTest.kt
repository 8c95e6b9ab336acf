/*
 * Robolectric tests of step counting, step history, body weight and the background work around
 * them: services, WorkManager workers and broadcast receivers. Steps reach the app as shadow
 * sensor events sent through the shadow SensorManager. They are read back through StepRepository.
 * today() adds the current step count to today's row, so the row stores a negative offset: with a
 * current count of 5000 and a row of -5000, today's total is 0. WorkManager needs
 * startWorkManager() before any test that schedules or builds workers. Tests that talk to the
 * server start Stub and log in first. Room is always read off the main thread.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.WorkManagerInitializer
import androidx.startup.AppInitializer
import kotlinx.coroutines.Dispatchers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.core.LoginManager
import app.data.repository.PointRepository
import app.data.repository.fetchTotalPointsCoroutine
import app.data.repository.StepRepository
import app.data.repository.WalkDateRepository
import app.data.repository.WeightRepository
import app.model.DateHelper
import app.preferences.PedometerPrefs
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.data.worker.InsertStepForTodayWorker
import jp.co.valvilio.rakukatsu.app.receiver.ReminderBroadcastReceiver
import jp.co.valvilio.rakukatsu.app.receiver.UpdateBroadcastReceiver
import jp.co.valvilio.rakukatsu.app.service.StepSensorService
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.StepHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WeightInputActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WeightListActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.StepCountFragment
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.Calendar
import java.util.Date
import java.util.UUID

/** The pedometer, step history, body weight and the background work around them. */
@RunWith(RobolectricTestRunner::class)
class StepsWeightTest {
    /**
     * The application is read on each call because Robolectric creates a new one for every test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched from Koin on each use, since Koin is stopped and restarted between tests.
     */
    private val steps get() = GlobalContext.get().get<StepRepository>()

    @After
    fun tearDown() {
        // Stops Koin so the next test's application can start it again.
        stopKoin()
        // Clears the login singleton so that no session leaks into later tests.
        LoginManager.instance = null
    }

    private fun stepCounter(): Sensor {
        // A shadow step-counter sensor is registered, so that StepSensorService finds one when it
        // asks SensorManager.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(sensor)
        return sensor
    }

    /**
     * A step counter's only value is the total number of steps since the device booted, so each
     * call passes a running total, not a delta.
     */
    private fun walk(sensor: Sensor, total: Float) = walk(SensorEventBuilder.newBuilder(sensor, floatArrayOf(total)).build())

    private fun walk(event: android.hardware.SensorEvent) {
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).sendSensorEventToListeners(event)
        // The listeners may post work to the main looper, and idling runs it before the test reads
        // the counts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Today's count is the live count plus today's stored row. Example: a row of -12000 and a
     * current count of 12350 give 350.
     */
    private fun today() = runBlocking { steps.findCurrentSteps() + steps.findStepByDate(DateHelper.today()) }

    /**
     * Counts whole days of 86,400,000 ms back from today. A negative n gives a later date:
     * daysAgo(-3) is three days ahead.
     */
    private fun daysAgo(n: Int) = Date(DateHelper.today().time - n * 86_400_000L)

    @Test
    fun theServiceCountsTodaysStepsFromTheStepCounter() {
        val sensor = stepCounter()
        Robolectric.buildService(StepSensorService::class.java, Intent(app, StepSensorService::class.java))
            .create().startCommand(0, 1)
        walk(sensor, 12000f)
        walk(sensor, 12350f)
        // The first reading, 12000, only sets where the day starts, so the second reading, 12350,
        // gives 350 steps.
        assertEquals(350, today())
        // the ongoing notification is up
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.isNotEmpty())
    }

    /** What the manifest's androidx.startup provider does on a device. */
    private fun startWorkManager() {
        // Without this, WorkManager.getInstance and WorkManagerImpl.getInstance have no
        // initialized instance to return.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    }

    @Test
    fun theStepScreenShowsTodaysStepsStartsTheServiceAndSchedulesTheDailyRow() {
        startWorkManager()
        val sensor = stepCounter()
        // A bare AppCompatActivity hosts the fragment, so only StepCountFragment's own behaviour
        // is exercised.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's start-up has happened before
        // the started service is checked.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, StepCountFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StepSensorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        walk(sensor, 8000f)
        walk(sensor, 8420f)
        // 420 is 8420 less the first reading, 8000.
        assertEquals("420", activity.findViewById<TextView>(R.id.today_steps)!!.text.toString())
        // The unique work name is used as the app spells it. Exactly one enqueued entry means the
        // fragment scheduled it once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("insertStepFirToday").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun theSixHourlyWorkerCreatesTodaysRowOnce() {
        runBlocking { steps.saveCurrentSteps(5000) }
        val prefs = GlobalContext.get().get<PedometerPrefs>()
        // A non-zero restart count lets the test show that the worker resets it.
        prefs.restartCount = 1200
        startWorkManager()
        // the worker as WorkManager builds it when its six hours are up
        val wm = WorkManagerImpl.getInstance(app)
        // Builds the worker with the same parameters WorkManager would pass: a new id, no input
        // data, no tags, run attempt 0, and WorkManagerImpl's own executors, worker factory,
        // progress updater and foreground updater.
        fun worker() = InsertStepForTodayWorker(app, WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor)))
        // doWork is called directly, so it runs on the test thread with no scheduling.
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        // The new row is the negative of the 5000 saved steps, so today() reads 0 right after it
        // is created.
        assertEquals(-5000, runBlocking { steps.findStepByDate(DateHelper.Clock.now()) })
        assertEquals(0, prefs.restartCount)
        assertTrue(prefs.isWorkManagerConfirmed)
        // the row is there: a second run leaves it alone
        runBlocking { steps.saveCurrentSteps(7000) }
        // The current count changes to 7000, but the row stays at -5000. A later run does not
        // reset an existing day.
        worker().doWork()
        assertEquals(-5000, runBlocking { steps.findStepByDate(DateHelper.Clock.now()) })
    }

    @Test
    fun stepHistoryShowsTheMonthsDays() {
        runBlocking {
            steps.insertNewDay(daysAgo(2), 0, 0)
            steps.insertNewDay(daysAgo(1), 4321, 0)
            // Current steps equal yesterday's total, so today adds nothing.
            steps.saveCurrentSteps(4321)
        }
        val activity = Robolectric.buildActivity(StepHistoryActivity::class.java).setup().get()
        // The test accepts 4321 with or without a thousands separator, because the format depends
        // on the locale.
        Stub.waitFor { texts(activity.window.decorView).any { "4,321" in it || "4321" in it } }
    }

    @Test
    fun stepHistoryOpensWhenTheFirstStepDayIsALeapDay() {
        val leapDay = Calendar.getInstance().apply { clear(); set(2024, Calendar.FEBRUARY, 29) }.time
        runBlocking {
            steps.insertNewDay(leapDay, 0, 0)
            steps.insertNewDay(daysAgo(2), 800, 0)
            steps.insertNewDay(daysAgo(1), 5121, 0)
            steps.saveCurrentSteps(5121)
        }
        val activity = Robolectric.buildActivity(StepHistoryActivity::class.java).setup().get()
        Stub.waitFor { texts(activity.window.decorView).any { "4,321" in it || "4321" in it } }
    }

    @Test
    fun aStoredWeightIsListedWithTheMonthsAverage() {
        val weights = GlobalContext.get().get<WeightRepository>()
        // The write is run on the repository's own io dispatcher, off the main thread.
        runBlocking { kotlinx.coroutines.withContext(weights.dispatchersProvider.io) { weights.upsertWeight(DateHelper.today(), 61.5, null) } }
        val activity = Robolectric.buildActivity(WeightListActivity::class.java).setup().get()
        // Until the view exists, ?.text gives null, which toString turns into "null", so the wait
        // keeps polling. With one stored weight, the average is that weight: 61.5.
        Stub.waitFor { activity.findViewById<TextView>(R.id.tv_average_value)?.text.toString() == "61.5 kg" }
    }

    @Test
    fun theAccelerometerCountsStepsWhenThereIsNoStepCounterAndPauseStopsTheService() {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Only an accelerometer is registered, so the service has no step counter to use.
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(sensor)
        val service = Robolectric.buildService(StepSensorService::class.java, Intent(app, StepSensorService::class.java))
            .create().startCommand(0, 1)
        // a walk: the vertical reading swings between 4 and 16 m/s²; after two swings to settle, one step a swing
        repeat(25) {
            // Each pass sends one high reading and one low reading on the z axis, one swing; x and
            // y stay at zero.
            for (z in floatArrayOf(16f, 4f)) walk(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, 0f, z)).build())
        }
        // 23 steps: the first starts the day's row, and Room is written every eleven steps
        assertEquals(22, today())
        val prefs = GlobalContext.get().get<PedometerPrefs>()
        assertFalse(prefs.hasPauseCount)
        // The pause action goes to the running service as its second start command.
        service.withIntent(Intent(app, StepSensorService::class.java).putExtra("action", "pause")).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // The pause count keeps all 23 steps, one more than the 22 that today() reads from Room.
        assertEquals(23, prefs.pauseCount)
    }

    @Test
    fun aWeightTypedOnTheKeypadIsSavedSentAndListed() {
        Stub.start()
        logInAs("weigher")
        val list = Robolectric.buildActivity(WeightListActivity::class.java).setup().get()
        // The edit menu item opens WeightInputActivity for a result. Its intent is captured and
        // the screen is built by hand.
        shadowOf(list).clickMenuItem(R.id.action_edit)
        val input = Robolectric.buildActivity(WeightInputActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        // The keypad presses 6, 2, the dot and 4 spell 62.4.
        for (key in intArrayOf(R.id.num_6_button, R.id.num_2_button, R.id.dot_button, R.id.num_4_button)) input.findViewById<View>(key)!!.performClick()
        assertEquals("62.4", input.findViewById<TextView>(R.id.tv_input_value)!!.text.toString())
        input.findViewById<View>(R.id.ok_button)!!.performClick()
        // The input screen finishes only after saving and sending have returned.
        Stub.waitFor { input.isFinishing }
        // the stub grants the day's weight point, and Room keeps the row marked as sent
        assertEquals(1, runBlocking { GlobalContext.get().get<PointRepository>().fetchTotalPointsCoroutine().weight })
        val weights = GlobalContext.get().get<WeightRepository>()
        // Dispatchers.IO is used because Room refuses queries on the main thread.
        val saved = runBlocking(Dispatchers.IO) { weights.findWeightBy(DateHelper.today()) }!!
        assertEquals(62.4, saved.rate, 0.0)
        assertTrue(saved.enabled)
        val shown = Robolectric.buildActivity(WeightListActivity::class.java).setup().get()
        Stub.waitFor { shown.findViewById<TextView>(R.id.tv_average_value)?.text.toString() == "62.4 kg" }
    }

    /** Starts the app and runs the walk upload that its start asks for. */
    private fun startAppAndItsWalkUpload() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Started services are taken one at a time until the walk upload appears. If none is
        // found, the sequence ends and first throws NoSuchElementException.
        val upload = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == WalkDataService::class.java.name }
        // Robolectric does not run started services, so the upload service is built and given its
        // intent by hand.
        Robolectric.buildService(WalkDataService::class.java, upload).create().startCommand(0, 1)
    }

    @Test
    fun walkDataOfPastDaysIsUploadedWhileLoggedIn() {
        Stub.start()
        logInAs("walker2")
        // the first start only records the day from which data is sent
        startAppAndItsWalkUpload()
        val walkDates = GlobalContext.get().get<WalkDateRepository>()
        // Room refuses the main thread
        fun sentUpTo() = runBlocking(Dispatchers.IO) { walkDates.walkDateFindCoroutine() }?.date
        // After the first start, a sent-up-to date exists.
        assertTrue(sentUpTo() != null)
        // The sent-up-to date is moved three days back, so the two older days inserted next are
        // still pending.
        runBlocking(Dispatchers.IO) { walkDates.dateUpdate(daysAgo(3)) }
        runBlocking {
            steps.insertNewDay(daysAgo(2), 0, 0)
            steps.insertNewDay(daysAgo(1), 4500, 0)
        }
        startAppAndItsWalkUpload()
        assertEquals(4, runBlocking { GlobalContext.get().get<PointRepository>().fetchTotalPointsCoroutine().walking })
        // After the second upload, the sent-up-to date has reached today.
        assertTrue(sentUpTo()!! >= DateHelper.today())
    }

    @Test
    fun aBookedEventsReminderNotifiesItAtItsStartAndStartsStepCounting() {
        Stub.start()
        // With no token given, the login SDK's access token becomes the session secret.
        logIn()
        Bookings.book(101)
        // Only a broadcast alarm is expected. single fails if there are none or more than one.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single { shadowOf(it.operation).isBroadcastIntent }
        // The trigger is 9 × 3,600,000 ms after the start of the day three days ahead, which is
        // 09:00 on that day if DateHelper.today() is midnight.
        assertEquals(daysAgo(-3).time + 9 * 3_600_000L, alarm.triggerAtMs)
        // The alarm's own saved intent is handed to the receiver, as the system would deliver it
        // when the alarm fires.
        ReminderBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Morning Walking Club", shadowOf(shown).contentTitle)
        // The last started service is checked, because earlier starts may still be in the queue.
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(StepSensorService::class.java.name, started.component!!.className)
        assertEquals("alarm", started.getStringExtra("action"))
    }

    @Test
    fun stepCountingRestartsOnlyAfterTheAppsOwnUpdate() {
        // ACTION_PACKAGE_REPLACED is sent for any package, so the receiver starts nothing.
        UpdateBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_REPLACED))
        assertNull(shadowOf(app).nextStartedService)
        UpdateBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // ACTION_MY_PACKAGE_REPLACED is sent only when this app itself is updated, and then step
        // counting starts again.
        assertEquals(StepSensorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
