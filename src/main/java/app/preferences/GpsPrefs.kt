/*
 * Keeps GPS settings in a private preferences file: the enabled flag defaults to false, and a
 * location is saved as JSON.
 */
package app.preferences

import android.content.Context
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType

class GpsPrefs(context: Context) {

    val prefs = context.getSharedPreferences("GpsPreference", Context.MODE_PRIVATE)


    fun isGpsEnabled(): Boolean = prefs.getBoolean("isEnabled", false)


    /**
     * A null location stores null, which removes the key.
     */
    fun saveLocation(location: LocationType?) =
        prefs.edit().putString("location", location?.toJson()).apply()
}
