/*
 * Finds a device location from the network provider, falling back to GPS, and keeps the newest fix
 * in a LocationHolder. The constructor runs updateLocation once, and getLocation runs it again
 * only while the holder is still empty. Each provider lookup also registers locationListener for
 * updates every 10 minutes or 10 meters, and the listener overwrites holder.location on each fix;
 * stopUpdates unregisters it. Permissions are checked again on every update.
 */
package analytics.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public final class LocationTracker {

    public final Logger logger = new Logger();

    public final Context context;

    public final LocationManager locationManager;

    /**
     * Only location changes are used; the status and provider callbacks are empty.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            holder.location = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public final LocationHolder holder;

    /**
     * Results of the last permission check, either PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public int fineLocationPermission;

    public int coarseLocationPermission;

    public LocationTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        holder = new LocationHolder();
        updateLocation();
    }

    public LocationHolder getLocation() {
        if (holder.getLocation() == null) {
           updateLocation();
        }
        return holder;
    }

    public final void updateLocation() {

        fineLocationPermission = context.getPackageManager().checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()
        );

        coarseLocationPermission = context.getPackageManager().checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()
        );
        //noinspection MissingPermission
        Location coarseLocation = null;
        // The network provider is tried first, and its result is stored even when it is null,
        // which replaces an earlier fix unless GPS supplies one below.
        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            coarseLocation = getProviderLocation(LocationManager.NETWORK_PROVIDER);
            holder.location = coarseLocation;
        } else {
            logger.log(Log.DEBUG, null, "Application does not have ACCESS_COARSE_LOCATION permission");
        }
        //noinspection MissingPermission
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            // GPS is queried only when the network lookup gave nothing and fine permission is
            // granted; for example, with the network provider disabled and both permissions
            // granted, the GPS last-known fix is used.
            if (coarseLocation == null) {
                coarseLocation = getProviderLocation(LocationManager.GPS_PROVIDER);
                holder.location = coarseLocation;
            }
        } else {
            logger.log(Log.DEBUG, null, "Application does not have ACCESS_FINE_LOCATION permission");
        }
    }

    public void stopUpdates() {
        try {
            // removeUpdates can throw a RuntimeException such as SecurityException; it is caught
            // and logged at warn level instead of propagating.
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (RuntimeException e) {
            logger.log(Log.WARN, e, "Application does not support Location Service permission");
        }
    }

    /**
     * Returns null when there is no LocationManager or the provider is disabled; otherwise it
     * registers for updates and returns the provider's cached last fix, which may itself be null.
     */
    public final Location getProviderLocation(String type) {
        Location location = null;
        if (locationManager != null) {
            boolean providerEnabled = locationManager.isProviderEnabled(type);
            if (providerEnabled) {
                //noinspection MissingPermission
                locationManager.requestLocationUpdates(type, 600000 /* 10 min */, 10 /* 10 meters */, locationListener);
                location = locationManager.getLastKnownLocation(type);
            } else {
                logger.log(Log.DEBUG, null, "Provider %s not enabled", type);
            }
        }
        return location;
    }
}
