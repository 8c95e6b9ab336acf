/*
 * Reads device facts from platform APIs on demand: OS release, charging state, model name and
 * current time-zone offset. The constructor rejects a null context, keeps the application context
 * instead of the one passed in, records whether ACCESS_NETWORK_STATE is granted and fetches the
 * ConnectivityManager once.
 */
package analytics.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Calendar;

public final class DeviceInfo {

    public final Logger logger = new Logger();

    public final Context context;

    public final boolean hasNetworkPermission;

    public final ConnectivityManager connectivityManager;

    public DeviceInfo(Context context) {
        if (context == null) throw new IllegalArgumentException("Context may not be null");
        this.context = context.getApplicationContext();
        hasNetworkPermission = this.context.getPackageManager().checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE, this.context.getPackageName()
        ) == PackageManager.PERMISSION_GRANTED;
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public boolean isCharging() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without subscribing; when none is returned, status stays -1 and the method
        // reports not charging.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int status = -1;
        if (batteryStatus != null) {
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }

        // A full battery counts as charging here, as well as an actively charging one.
        return (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
    }

    public String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer: with manufacturer Acme, model "Acme X1" is returned
        // as is, while model "X1" becomes "Acme X1"; the prefix check is case-sensitive.
        if (!model.startsWith(manufacturer)) {
            return manufacturer + " " + model;
        }
        return model;
    }

    public Float getTimeZoneOffsetHours() {
        long millis = Calendar.getInstance().getTimeInMillis();

        // getOffset includes any daylight-saving shift at the current instant, and dividing by
        // 3,600,000 ms turns it into hours, so 19,800,000 ms gives 5.5.
        return ((float) Calendar.getInstance().getTimeZone().getOffset(millis)) / ((float) 3600000);
    }
}
