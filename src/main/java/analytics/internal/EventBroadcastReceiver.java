/*
 * Tracks an event described by a broadcast's event-name and event-data extras by passing it to
 * AnalyticsSdk.INSTANCE.trackEvent. Data that is not a Map is dropped and the event is sent
 * without data, and a missing or empty name ends handling without tracking anything.
 */
package analytics.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public final class EventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("event-name");
        Serializable data = intent.getSerializableExtra("event-data");
        Map<String, Object> dataMap = null;
        try {
            if (data instanceof Map) dataMap = (Map<String, Object>) data;
        } catch (ClassCastException e) {
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Event event = new Event(name, dataMap);
        AnalyticsSdk.INSTANCE.trackEvent(event);
    }
}
