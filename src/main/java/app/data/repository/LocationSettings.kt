/*
 * Keeps the GPS preferences and the observable location state in step. Setting a non-null location
 * type stamps the ask time, which the hourly and 15-minute checks compare against. A stale check
 * starts updates through the LocationUpdateCallback, which Koin injects lazily.
 */
package app.data.repository

import androidx.lifecycle.MutableLiveData
import app.location.result.LocationUpdateCallback
import app.preferences.GpsPrefs
import java.util.Date
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationSettings(
    val gpsPreference: GpsPrefs,
) : KoinComponent {

    var locationType: MutableLiveData<LocationType?> =
        MutableLiveData(gpsPreference.prefs.getString("location", null)?.let {
            LocationType.fromJson(it)
        })

    val isLocationEnabled: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(isGpsEnabled())

    fun setWasAsked(wasAsked: Boolean) {
        gpsPreference.prefs.edit().putBoolean("wasAsked", wasAsked).apply()
    }

    fun isGpsEnabled() = gpsPreference.isGpsEnabled()

    private val locationManagerLazy = inject<LocationUpdateCallback>()

    fun shouldAskLocation(): Boolean {
        val shouldAskInMillis = 3600000 //ask every hour
        val date = Date()
        // With no stored time, -1 plus one hour falls before any current time, so this returns
        // true.
        val lastTimeLocationAsked: Long = gpsPreference.prefs.getLong("LAST_TIME_LOCATION_ASKED", -1)
        return date.time > lastTimeLocationAsked + shouldAskInMillis
    }

    fun askLocationIfStale() {
        val staleLocationMillis = 900000 // 15 minutes
        if (isGpsEnabled()) {
            val currentTimeInMillis: Long = Date().time
            val lastTimeLocationAsked: Date = Date(gpsPreference.prefs.getLong("LAST_TIME_LOCATION_ASKED", -1))
            // Example: 20 minutes since the last ask is 1200000 ms, which is above 900000, so
            // updates start; a missing time counts as stale.
            val isStale = currentTimeInMillis - lastTimeLocationAsked.time > staleLocationMillis
            if (isStale) {
                getLocationManager().startLocationUpdates()
            }
        }
    }

    fun setLocationEnabled(isEnabled: Boolean) {
        // Returns early when the requested state already matches isGpsEnabled(), so repeated calls
        // leave the location type and LiveData untouched.
        if (isEnabled == isGpsEnabled()) {
            return
        }

        updateLocationType(null);
        gpsPreference.prefs.edit()
            .putBoolean("isEnabled", isEnabled)
            .apply()
        isLocationEnabled.value = isEnabled

        if (isEnabled) {
            askLocationIfStale()
        }
    }

    fun updateLocationType(type: LocationType?) {
        // Only a non-null type refreshes the ask time, so clearing with null keeps the previous
        // timestamp for the staleness checks.
        type?.let {
            gpsPreference.prefs.edit()
                .putLong("LAST_TIME_LOCATION_ASKED", Date().time)
                .apply()
        }
        gpsPreference.saveLocation(type)
        locationType.value = type
    }

    fun getLocationManager() = locationManagerLazy.value
}
