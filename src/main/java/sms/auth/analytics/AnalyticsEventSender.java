/*
 * Packs an event name and an optional data map into a local broadcast that only receivers
 * registered for this action inside the process receive. The context is held weakly, so once it
 * has been collected, events are dropped without error.
 */
package sms.auth.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventSender {
    public WeakReference<Context> contextRef;

    public AnalyticsEventSender(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void sendEvent(String eventName, Map<String, ?> data) {
        Context context = contextRef.get();
        // Events with an empty or null name are also dropped.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        HashMap<String, Object> eventData;
        // A HashMap goes in as it is and any other map is copied into one, because the extra is
        // put as a Serializable. Null data sends a null extra.
        if (data instanceof HashMap) {
            eventData = (HashMap<String, Object>) data;
        } else if (data != null) {
            eventData = new HashMap<>(data);
        } else {
            eventData = null;
        }

        Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
        intent.putExtra("event-name", eventName);
        intent.putExtra("event-data", eventData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
