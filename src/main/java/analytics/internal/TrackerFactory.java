package analytics.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Builds the Tracker named in analytics.properties: the default (PROD) collector, with the account
 * and application ids of the manifest meta-data.
 */
public final class TrackerFactory implements EventHandler.Factory {

    @Override
    public EventHandler create(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing id reads as 0, which Tracker.getInstance rejects.
        int accountId = metaData != null ? metaData.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0) : 0;
        int appId = metaData != null ? metaData.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0) : 0;
        return Tracker.getInstance(context, new Tracker.TrackerConfig(null, accountId, appId));
    }
}
