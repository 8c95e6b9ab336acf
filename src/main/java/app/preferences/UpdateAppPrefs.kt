/*
 * Reads the last stored app version, returning an empty string when no version has been stored.
 */
package app.preferences

import android.content.Context

class UpdateAppPrefs(context: Context) {

    val prefs = context.getSharedPreferences("update_app", Context.MODE_PRIVATE)

    val lastAppVersion: String
        get() = prefs.getString("last_app_version", "") ?: ""

}
