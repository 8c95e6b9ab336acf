package zg

import android.content.Context

/**
 * Whether the user reads steps from Google Fit instead of the phone's step counter, kept in the
 * "google_fit" preferences.
 */
class GoogleFitSettings(context: Context) {

    private val prefs = context.getSharedPreferences("google_fit", Context.MODE_PRIVATE)

    /** True once Google Fit is connected; Google Fit is not on this device, so until then false. */
    fun isUseGoogleFit(): Boolean = prefs.getBoolean("google_fit_connected", false)
}
