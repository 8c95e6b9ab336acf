package app.model

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorEvent
import android.hardware.SensorManager

/**
 * Registers [sensorListener] for the step counter, or for the accelerometer where the device has
 * no step counter; accelerometer events passed to onSensorChanged are turned into steps for
 * [stepListener].
 */
class StepSensorHelper(private val sensorListener: SensorEventListener, stepListener: StepCountListener) {

    private val stepDetector = StepDetector().apply { stepListeners.add(stepListener) }

    fun hasStepCounter(context: Context?): Boolean =
        sensorManager(context)?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null

    fun isStepCounterSupported(context: Context?): Boolean = hasStepCounter(context)

    /**
     * With [restart] the listener is taken off first, so it is never registered twice; a
     * [maxReportLatencyUs] above zero lets the sensor deliver its events in batches.
     */
    fun register(
        context: Context?,
        samplingPeriodUs: Int = SensorManager.SENSOR_DELAY_NORMAL,
        maxReportLatencyUs: Int = 0,
        restart: Boolean = false
    ) {
        val manager = sensorManager(context) ?: return
        if (restart) {
            manager.unregisterListener(sensorListener)
        }
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            ?: manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: return
        manager.registerListener(sensorListener, sensor, samplingPeriodUs, maxReportLatencyUs)
    }

    fun unregister(context: Context?) {
        sensorManager(context)?.unregisterListener(sensorListener)
    }

    fun onSensorChanged(event: SensorEvent) {
        stepDetector.onSensorChanged(event)
    }

    private fun sensorManager(context: Context?): SensorManager? =
        context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
}
