package step

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import core.ViewModelScopeHolder

/**
 * Tells whether the phone's step counter can count steps for the app: the sensor is there and, on
 * Android 10 and later, the activity-recognition permission is granted.
 */
class StepCounter(private val context: Context, val scopeHolder: ViewModelScopeHolder) {

    fun canCountSteps(): Boolean {
        val hasSensor = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
        val permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        return hasSensor && permitted
    }
}
