package app.model

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private settings file.
 */
class SettingsStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
}
