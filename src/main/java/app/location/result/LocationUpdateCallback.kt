/*
 * Receives fused location updates and mirrors their outcome into the LocationSettings repository.
 * startLocationUpdates first removes this callback, then registers it only when the GPS provider
 * is on and fine-location permission is granted; otherwise it marks location as disabled. Each
 * delivered result either stores a LocationType built from the last fix or, when no fix arrived,
 * records why: a missing permission or GPS being off disables location, while an enabled provider
 * may store a null type.
 */
package app.location.result

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import app.data.repository.LocationSettings

import java.util.concurrent.TimeUnit

import timber.log.Timber

import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType

class LocationUpdateCallback(
    private val appContext: Context,
    private val locationManager: LocationManager,
    private val gpsRepository: LocationSettings,
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult?) {
        Timber.d("LocationAsk result ${result?.lastLocation?.latitude}")
        // When the repository reports GPS off, updates are unregistered, but the current result is
        // still processed below.
        if (!gpsRepository.isGpsEnabled()) {
            //end your location callback here
            Timber.d("Gps not enabled end location update")
            Timber.d("endLocation")
            fusedLocationProviderClient.removeLocationUpdates(this)
        }
        val location = result?.lastLocation
        if (location != null) {
            Timber.d("location found")
            gpsRepository.updateLocationType(LocationType(location))
        } else {
            // With no fix and the GPS provider on, a missing permission disables location;
            // otherwise a null type is stored only when shouldAskLocation allows it, and the
            // repository is left unchanged.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(
                        appContext,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    gpsRepository.setLocationEnabled(false)
                    Timber.d("permission not granted")
                    return
                }
                if(gpsRepository.shouldAskLocation()) {
                    gpsRepository.updateLocationType(null)
                }
                Timber.d("location null")
                return
            }
            gpsRepository.setLocationEnabled(false)
            Timber.d("gps disabled")
        }
    }

    fun startLocationUpdates() {
        Timber.d("endLocation")
        // Removing before the checks means a failed check leaves no updates running from an
        // earlier start.
        fusedLocationProviderClient.removeLocationUpdates(this)
        Timber.d("startLocation")
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsRepository.setLocationEnabled(false)
            Timber.d("gps disabled - startLocationUpdates")
            return
        }
        if (ActivityCompat.checkSelfPermission(
                appContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            gpsRepository.setLocationEnabled(false)
            Timber.d("permission not granted - startLocationUpdates")
            return
        }
        fusedLocationProviderClient.requestLocationUpdates(
            LocationRequest().apply {
                // Asks for a fix about every ten minutes (600,000 ms) at balanced power accuracy.
                interval = TimeUnit.MINUTES.toMillis(10)
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            },
            this,
            null
        )
    }
}
