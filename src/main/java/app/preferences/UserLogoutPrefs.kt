/*
 * Opens the private preferences file for logout state and exposes it directly.
 */
package app.preferences

import android.content.Context

class UserLogoutPrefs(context: Context) {

    val prefs = context.getSharedPreferences("user_logout", Context.MODE_PRIVATE)
}
