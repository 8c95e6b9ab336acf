/*
 * Persists pedometer state in one private preferences file, which is also exposed directly. Each
 * property reads its own key with a default and writes it back through apply.
 */
package app.preferences

import android.content.Context

class PedometerPrefs(context: Context) {

    val prefs = context.getSharedPreferences("pedometer", Context.MODE_PRIVATE)

    val sharedPreferences
        get() = prefs

    /**
     * The stored key is spelled differently from the property name; changing the string would stop
     * reading values already saved under it.
     */
    var isWorkManagerConfirmed: Boolean
        get() = prefs.getBoolean("isWorkManagerComfirmed", false)
        set(isWorkManagerConfirmed) = prefs.edit()
            .putBoolean("isWorkManagerComfirmed", isWorkManagerConfirmed).apply()

    var currentStep: Int
        get() = prefs.getInt("currentStep", 0)
        set(currentStep) = prefs.edit().putInt("currentStep", currentStep).apply()

    /**
     * Unlike the other flags, this defaults to true until it is first written.
     */
    var isSensorEnabled: Boolean
        get() = prefs.getBoolean("isSensorEnabled", true)
        set(isSensorEnabled) = prefs.edit().putBoolean("isSensorEnabled", isSensorEnabled).apply()

    var restartCount: Int
        get() = prefs.getInt("restartCount", 0)
        set(restartCount) = prefs.edit().putInt("restartCount", restartCount).apply()

    /**
     * Becomes true once pauseCount has been written, even with 0; the pauseCount getter alone
     * can't tell an unset key from a stored 0.
     */
    val hasPauseCount: Boolean
        get() = prefs.contains("pauseCount")

    var pauseCount: Int
        get() = prefs.getInt("pauseCount", 0)
        set(pauseCount) = prefs.edit().putInt("pauseCount", pauseCount).apply()

    /**
     * The raw sensor steps at the last save.
     */
    var lastSavedSteps: Int
        get() = prefs.getInt("lastSavedSteps", 0)
        set(lastSavedSteps) = prefs.edit().putInt("lastSavedSteps", lastSavedSteps).apply()
}
