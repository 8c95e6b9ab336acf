package app.lib.main.kit.core.util.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The location permission request of the screens. */
object PermissionRationale {

    const val REQUEST_CODE = 100

    private const val PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Asks for the location permission and returns the handler of the answer: [onGranted],
     * [onDenied], or [onBlocked] when the system will not ask again. When it is already granted,
     * [onGranted] runs at once and nothing is asked.
     */
    fun request(
        activity: Activity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onBlocked: () -> Unit
    ): PermissionResultHandler? {
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return null
        }
        ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CODE)
        return object : PermissionResultHandler {
            override fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                if (requestCode != REQUEST_CODE) return
                when {
                    grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED -> onGranted()
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION) -> onDenied()
                    else -> onBlocked()
                }
            }
        }
    }
}
