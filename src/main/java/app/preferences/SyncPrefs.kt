/*
 * Opens the private preferences file used for sync and exposes it directly.
 */
package app.preferences

import android.content.Context

class SyncPrefs(context: Context) {

    val prefs = context.getSharedPreferences("sync", Context.MODE_PRIVATE)

}
