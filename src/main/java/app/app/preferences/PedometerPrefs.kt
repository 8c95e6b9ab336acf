package app.preferences

import android.content.Context

class PedometerPrefs(context: Context) {

    val prefs = context.getSharedPreferences("pedometer", Context.MODE_PRIVATE)

    /**
     * Keep the key text exactly as written; changing it loses already saved values.
     */
    var isWorkManagerConfirmed: Boolean
        get() = prefs.getBoolean("isWorkManagerComfirmed", false)
        set(isWorkManagerConfirmed) = prefs.edit()
            .putBoolean("isWorkManagerComfirmed", isWorkManagerConfirmed).apply()

    var currentStep: Int
        get() = prefs.getInt("currentStep", 0)
        set(currentStep) = prefs.edit().putInt("currentStep", currentStep).apply()

    var restartCount: Int
        get() = prefs.getInt("restartCount", 0)
        set(restartCount) = prefs.edit().putInt("restartCount", restartCount).apply()

    /**
     * Separates never stored from a stored zero, which getInt alone cannot show.
     */
    fun hasPauseCount(): Boolean {
        return prefs.contains("pauseCount")
    }

    fun setPauseCount(pauseCount: Int) =
        prefs.edit().putInt("pauseCount", pauseCount).apply()
}
