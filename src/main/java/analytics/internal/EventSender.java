/*
 * An EventHandler that handles only "_rem_install", building a flat JSON payload for it and
 * queueing the payload on an EventDispatcher; every other event makes handle return false. The
 * constructor wires the dispatcher to a DatabaseEventStore and a 10-thread pool, gathers module
 * info from BannerLoaderFactory into an sdk info JSON string and builds a Gson that can write
 * JSONObject values. It ends by calling schedule on the dispatcher with ClampedSeconds.ZERO.
 */
package analytics.internal;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.ui.dimens.util.BannerLoaderFactory;

public final class EventSender implements EventHandler {

    public final EventSink sink;
    public final SdkInfo sdkInfo;
    public final Gson gson;

    public EventSender(Context context, RequestQueue identityProvider, String accessToken) {
        // The database file name is fixed, so every EventSender opens the same event table.
        Store<String> store = new DatabaseEventStore(context, "database_analytics_sdk");
        ExecutorService executorService = Executors.newFixedThreadPool(10);

        EventDispatcher dispatcher = new EventDispatcher(accessToken, store, executorService, identityProvider);

        Map<String, String> deviceMetadata = new HashMap<String, String>();

        // Only modules whose info is non-null are included; if just "core" returns "x", sdk_info
        // becomes {"core":"x"}.
        for (String moduleName : Modules.MODULES) {
            if (BannerLoaderFactory.getModuleInfo(context, moduleName) != null) {
                deviceMetadata.put(moduleName, BannerLoaderFactory.getModuleInfo(context, moduleName));
            }
        }

        String sdk_info = (new JSONObject(deviceMetadata)).toString();
        String app_info = BannerLoaderFactory.getAppInfo();
        String appName = context.getPackageName();

        this.sink = dispatcher;
        this.sdkInfo = new SdkInfo(sdk_info, app_info, appName);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(JSONObject.class, new JsonObjectSerializer());
        builder.disableHtmlEscaping();
        this.gson = builder.create();

        ((EventDispatcher) sink).schedule(ClampedSeconds.ZERO);
    }

    @Override
    public boolean handle(Event event, EventParams params) {

        Map<String, Object> eventDataMap = new HashMap<String, Object>();

        if ("_rem_install".equals(event.name)) {
            eventDataMap.put("etype", "_rem_internal_install");

            Map<String, String> cpMap = new HashMap<String, String>();

            // cp holds sdk_info and app_info as strings, so Gson writes them as quoted, escaped
            // JSON strings rather than nested objects.
            cpMap.put("sdk_info", sdkInfo.sdkInfoJson);
            cpMap.put("app_info", sdkInfo.appInfoJson);

            eventDataMap.put("cp", cpMap);
            // params must not be null for the install event, because appVersion is read from it.
            eventDataMap.put("app_ver", params.appVersion);
            eventDataMap.put("mos", "Android " + Build.VERSION.RELEASE);
            // ts1 is the event time in whole seconds, so a timestamp of 12,345,678 ms becomes
            // 12,345.
            eventDataMap.put("ts1", event.timestamp / 1000);
            eventDataMap.put("app_name", sdkInfo.appName);
            eventDataMap.put("ver", "6.1.0");
            eventDataMap.put("acc", 477L);
            eventDataMap.put("aid", 1L);

            EventSink eventSink = sink;
            String eventDataJson = gson.toJson(eventDataMap);

            ((EventDispatcher) eventSink).enqueue(eventDataJson);

            return true;
        } else {
            return false;
        }

    }
}
