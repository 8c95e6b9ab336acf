/*
 * Turns a named event with an optional map of values into an in-process broadcast through
 * LocalBroadcastManager, with the name and values carried as intent extras. The context is held
 * weakly, so a sender that outlives its context drops events instead of keeping the context alive.
 */
package rpc.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Facility for broadcasting RPC SDK analytics events.
 *
 */
public class AnalyticsSender {

    public WeakReference<Context> contextRef;

    public AnalyticsSender(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Send the event as a local broadcast.
     */
    public void sendEvent(String name, Map<String, ?> data) {
        Context context = contextRef.get();
        // Nothing is sent when the context has been collected or the name is null or empty.
        if (context != null && !TextUtils.isEmpty(name)) {
            HashMap<String, ?> newData = null;
            if (data != null) {
                // A HashMap goes in as is; any other map is copied into one so it can be stored as
                // a Serializable extra. Null data leaves the data extra null.
                newData = (data instanceof HashMap) ? (HashMap<String, ?>) data
                        : new HashMap<>(data);
            }

            Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
            intent.putExtra("event-name", name);
            intent.putExtra("event-data", newData);

            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
