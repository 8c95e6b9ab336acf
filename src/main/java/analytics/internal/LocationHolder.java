/*
 * Mutable holder for the latest Location, which stays null until a fix is assigned.
 */
package analytics.internal;

import android.location.Location;

public final class LocationHolder {

    public Location location;

    public Location getLocation() {
        return location;
    }

    public void setEnabled(boolean canUseLocation) {
    }
}
