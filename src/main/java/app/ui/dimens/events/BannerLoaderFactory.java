package app.ui.dimens.events;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.user.tokens.TokenCache;
import app.user.tokens.TokenStore;

/**
 * Event sender and token-store factory of the login component. Events go out as the same local
 * broadcast the analytics SDK receives ("event-name" and "event-data" extras).
 */
public final class BannerLoaderFactory {

    /**
     * Drops events with an empty name. A HashMap is sent as is, any other map is copied, null stays
     * null.
     */
    public static void sendEvent(Context context, String name, Map<String, ?> data) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        HashMap<String, Object> eventData = null;
        if (data instanceof HashMap) {
            eventData = (HashMap<String, Object>) data;
        } else if (data != null) {
            eventData = new HashMap<>(data);
        }
        Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
        intent.putExtra("event-name", name);
        intent.putExtra("event-data", eventData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Outcome of a user verification ("password", "fingerprint", "failed" or "canceled").
     */
    public static void sendVerificationResult(Context context, String result) {
        sendEvent(context, "_rem_user_verification_result", mapOf("result", result));
    }

    /**
     * Reports a failure that was handled locally; operation names the failing call.
     */
    public static void sendErrorEvent(Context context, String operation, String message, Throwable error) {
        HashMap<String, Object> data = mapOf("operation", operation);
        data.put("message", message != null ? message : String.valueOf(error));
        sendEvent(context, "_rem_user_error", data);
    }

    /**
     * The store the login component keeps its access tokens in.
     */
    public static TokenStore getTokenStore(Context context) {
        return new TokenCache(context);
    }

    /**
     * Optional features of the login component that are switched on; none are in this build.
     */
    public static ArrayList<String> getFlags(Context context) {
        return new ArrayList<>();
    }
}
