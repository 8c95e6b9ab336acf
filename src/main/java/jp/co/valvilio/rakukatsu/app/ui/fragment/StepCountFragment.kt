/*
 * Shows today's step count by combining a stored daily offset from StepRepository with live totals
 * from the step-counter sensor or from StepSensorService's listener callbacks. stepOffset,
 * savedSteps and currentTotalSteps are shared by every update path, and each path sums a running
 * total with stepOffset before display. onViewCreated loads stored values and sets isPaused so the
 * first onResume registers the sensor and service listener; onPause undoes both and persists the
 * running total. All repository calls use runBlocking, so they block the calling thread until the
 * database answers.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import timber.log.Timber

import jp.co.valvilio.rakukatsu.app.App
import app.preferences.PedometerPrefs
import app.data.repository.StepRepository
import jp.co.valvilio.rakukatsu.app.service.StepSensorService
import app.model.DateHelper
import app.model.ProgressAnimation
import app.model.StepCountListener
import app.model.StepSensorHelper
import app.scheduler.InsertStepScheduler
import jp.co.valvilio.senior.app.R

import kotlinx.android.synthetic.main.fragment_step_count.*
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

class StepCountFragment : Fragment(), SensorEventListener, StepCountListener {
    var lastUpdateTime: Long = 0L
    /**
     * Running total for the day before the offset is applied; written back by onPause only when
     * positive.
     */
    var currentTotalSteps: Int = 0

    /**
     * Gate so onResume registers the sensor and listener once per pause cycle; starts true from
     * onViewCreated.
     */
    var isPaused: Boolean = false
    /**
     * Value returned by findStepByDate for today; Int.MIN_VALUE means no row yet, and it is added
     * to totals for display.
     */
    var stepOffset: Int = 0
    /**
     * Total loaded through findCurrentSteps, used to seed currentTotalSteps on view creation and
     * resume.
     */
    var savedSteps: Int = 0

    val handler = Handler()
    var pendingStepCount: Int = 0
    var sensorBaseline: Int = 0

    val sensorHelper = StepSensorHelper(this, this)
    private val viewModel by inject<StepRepository>()
    val stepCounter by inject<PedometerPrefs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_step_count, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Request code 10000 is matched again in onRequestPermissionsResult to restart the service
        // once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
            requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 10000)
        }

        this@StepCountFragment.stepOffset = runBlocking {
            viewModel.findStepByDate(DateHelper.Clock.now())
        }

        this@StepCountFragment.savedSteps = runBlocking {
            viewModel.findCurrentSteps()
        }
        this@StepCountFragment.isPaused = true

        this@StepCountFragment.currentTotalSteps = savedSteps

        this@StepCountFragment.updateProgress(0)
        this@StepCountFragment.updateTodaySteps(savedSteps + stepOffset)

        // Background insertion is scheduled only on devices the helper reports as having a step
        // counter.
        if (sensorHelper.isStepCounterSupported(activity)) {
            InsertStepScheduler.enqueue(activity!!)
        }

        if ("prod" == "staging" || "prod" == "qa_testing") {
            if (sensorHelper.isStepCounterSupported(activity)) {
                today_steps.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlue))
            } else {
                today_steps.setTextColor(ContextCompat.getColor(context!!, R.color.color_red))
            }
        }

        // Started without an action, so the Intent carries no "action" extra.
        startStepService(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Each granted ACTIVITY_RECOGNITION entry triggers a service start with the "restart"
            // action.
            10000 -> permissions.forEachIndexed { index, permission ->
                if (permission == Manifest.permission.ACTIVITY_RECOGNITION &&
                        grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("restartService step sensor service")
                    startStepService("restart")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume because the service or scheduler may have written new rows
        // while the fragment was hidden.
        this@StepCountFragment.stepOffset = runBlocking {
            viewModel.findStepByDate(DateHelper.Clock.now())
        }
        this@StepCountFragment.savedSteps = runBlocking {
            viewModel.findCurrentSteps()
        }

        this@StepCountFragment.currentTotalSteps = savedSteps
        this@StepCountFragment.updateTodaySteps(savedSteps + stepOffset)
        try {
            if (this@StepCountFragment.isPaused) {
                sensorHelper.register(activity, restart = true)
                StepSensorService.setListener(this@StepCountFragment)
                this@StepCountFragment.isPaused = false
            }
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unregister and listener removal sit in one try; if unregister throws, isPaused stays
            // false and onResume will not re-register.
            sensorHelper.unregister(activity)
            StepSensorService.setListener(null)
            this@StepCountFragment.isPaused = true
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }

        // A zero total is never saved, so an empty reading cannot overwrite a stored count.
        if (this@StepCountFragment.currentTotalSteps > 0) {
            runBlocking {
                viewModel.saveCurrentSteps(this@StepCountFragment.currentTotalSteps)
            }
        }
    }

    override fun onStepsReset() {

    }

    /**
     * Called by StepSensorService while this fragment is its listener; the offset is refetched so
     * a day rollover is picked up.
     */
    override fun onStepsUpdated(steps: Int) {
        this@StepCountFragment.stepOffset = runBlocking {
            viewModel.findStepByDate(DateHelper.Clock.now())
        }

        this@StepCountFragment.currentTotalSteps = steps

        this@StepCountFragment.updateTodaySteps(steps + stepOffset)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (stepCounter.isSensorEnabled) {
            sensorHelper.register(activity, 2)
            item.title = "test"
        } else {
            sensorHelper.unregister(activity)
            item.title = "test"
        }
        return true
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        Timber.d("onAccuracyChanged")
    }

    /**
     * Step-counter events carry a cumulative total in values[0]; accelerometer events are passed
     * to the helper instead.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            this@StepCountFragment.updateStepsCount(event.values[0])
        } else if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            sensorHelper.onSensorChanged(event)
        }
    }

    /**
     * Converts a cumulative sensor total into today's display value, creating today's baseline
     * when none is stored.
     */
    private fun updateStepsCount(value: Float) {
        Timber.d("[step count][fragment] updateStepCount value=$value restartCount=${stepCounter.restartCount}")
        // Zero and values beyond Int range are ignored before any conversion to Int.
        if (value > Integer.MAX_VALUE || value == 0.0f) {
            return
        }

        this@StepCountFragment.stepOffset = runBlocking {
            viewModel.findStepByDate(DateHelper.Clock.now())
        }

        // No stored steps for today yet
        if (this@StepCountFragment.stepOffset == Int.MIN_VALUE) {

            // The sensor total went down, so the device was restarted
            if (value < stepCounter.currentStep) {

                stepCounter.restartCount = runBlocking {
                    viewModel.findCurrentSteps()
                }

                Timber.d("[step count][fragment] updateStepCount restart restartCount=${stepCounter.restartCount}")
            }

            if (this@StepCountFragment.stepOffset != Int.MIN_VALUE &&
                    this@StepCountFragment.stepOffset < 0) {

                if (stepCounter.isWorkManagerConfirmed &&
                        (value + stepCounter.restartCount) < this@StepCountFragment.stepOffset * -1) {
                    runBlocking {
                        viewModel.updateStepsOfToday(value)
                    }
                    Timber.d("[step count][fragment] updateStepCount update step today")
                }
            }

            if (stepCounter.isWorkManagerConfirmed) {
                stepCounter.isWorkManagerConfirmed = false
            }

            // Example: first reading 5000 with no row gives stepOffset -5000, so the display shows
            // 5000 + restartCount - 5000.
            this@StepCountFragment.stepOffset = -value.toInt()

            if (sensorHelper.isStepCounterSupported(activity)) {
                // The raw reading is inserted as today's baseline and the prefs counters are reset
                // for the new day.
                runBlocking {
                    viewModel.insertSteps(value)
                }
                stepCounter.restartCount = 0
                stepCounter.currentStep = 0
                stepCounter.pauseCount = -this@StepCountFragment.stepOffset
                Timber.d("[step count][fragment] updateStepCount insert")
            }
        }

        // restartCount restores steps counted before a counter restart; with 300 read and 8000
        // restored this gives 8300.
        this@StepCountFragment.currentTotalSteps = value.toInt() + stepCounter.restartCount

        this@StepCountFragment.updateTodaySteps(currentTotalSteps + stepOffset)

        Timber.d("[step count][fragment] updateStepCount currentstep currentTotalStepCount=${this@StepCountFragment.currentTotalSteps}")
    }

    /**
     * The Intent is built from the fragment context but started through App.context(); Android O
     * and later require startForegroundService.
     */
    fun startStepService(action: String?) {
        val intent = Intent(context, StepSensorService::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        action?.run {
            intent.putExtra("action", this)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.context().startForegroundService(intent)
        } else {
            App.context().startService(intent)
        }
    }

    /**
     * Negative sums, such as an offset larger than the total, are shown as 0.
     */
    fun updateTodaySteps(value: Int) {

        today_steps.text = Math.max(value, 0).toString()

        // The animation thread starts only while both progress views exist, so nothing runs after
        // the view is gone.
        when {

            (progressBar != null && today_percentage != null) -> {
                val percentage = Math.max(value, 0)
                val animationDuration = 4000
                // A new thread is started on every update, so frequent sensor events can run
                // several animations at once.
                Thread(ProgressAnimationRunnable(this@StepCountFragment, percentage, animationDuration)).start()
            }

        }
    }

    /**
     * Null checks cover calls arriving when the synthetic views are not bound.
     */
    fun updateProgress(percentage: Int) {
        if (progressBar != null) {
            progressBar.progress = percentage
        }

        if (today_percentage != null) {
            today_percentage.text = "$percentage%"
        }
    }

    /**
     * Plays a one-second ProgressAnimation that keeps its final state; a null view means no
     * animation is started.
     */
    fun animateProgressImage(iv: ImageView?, todaySteps: Int, stepsPerLevel: Int) {
        val progressAnimation = ProgressAnimation(todaySteps, stepsPerLevel, 1, 0.0f, 1, 1.9f)
        progressAnimation.setDuration(1000)
        progressAnimation.setFillEnabled(true)
        progressAnimation.setFillAfter(true)
        iv?.startAnimation(progressAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
