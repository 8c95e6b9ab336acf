/*
 * Turns broadcast intents for push, login, logout, user-id and discover-page actions into
 * analytics events and stored user state. onReceive switches on the action string, builds an Event
 * with an optional data map and passes it to AnalyticsSdk.INSTANCE.trackEvent, or writes keys
 * through the injected ExternalInfoStore. sha256 supplies a hex digest that becomes the push
 * tracking id when a push carries no explicit id. Intents with no action, or with an action not
 * matched by any case, are ignored.
 */
package analytics.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class ActionReceiver extends BroadcastReceiver {

    public final Logger logger = new Logger();

    public final ExternalInfoStore externalInfoStore;

    public ActionReceiver(ExternalInfoStore externalInfoStore) {
        this.externalInfoStore = externalInfoStore;
    }

    /**
     * Returns the lowercase hex SHA-256 of the string's UTF-8 bytes, always 64 characters, or null
     * when the input is null or the algorithm is unavailable; the unavailable case is logged at
     * debug level.
     */
    public final String sha256(String data) {
        if (data == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(data.getBytes(Charset.forName("utf-8")));
            StringBuilder hexString = new StringBuilder();
            for (byte aHash : hash) {
                // Masking with 0xff maps the signed byte to 0..255 so a negative byte does not
                // print as ffffffxx; a byte of -1 gives "ff", and a byte of 10 gives "a", which
                // the next line pads to "0a" to keep two characters per byte.
                String hex = Integer.toHexString(0xff & aHash);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            logger.log(Log.DEBUG, e, "SHA-256 not available, aborting hash");
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        String tracking_id = null;
        switch (action) {
            // The tracking id is picked in order of precedence: rid, then notification_id, then a
            // hash of message, then a hash of title; for example, extras rid=42 and message=hi
            // give "rid:42" and the message is ignored.
            case "com.valvilio.esd.sdk.events.push.notify": {
                if (intent.hasExtra("rid")) {
                    tracking_id = "rid:" + intent.getStringExtra("rid");
                } else if (intent.hasExtra("notification_id")) {
                    tracking_id = "nid:" + intent.getStringExtra("notification_id");
                } else if (intent.hasExtra("message")) {
                    String message = intent.getStringExtra("message");
                    String hash = sha256(message);
                    if (hash != null) tracking_id = "msg:" + hash;
                } else {
                    // This is the last fallback: when title is also absent, sha256 receives null
                    // and returns null, tracking_id stays null and the next check returns without
                    // tracking or storing anything.
                    String title = intent.getStringExtra("title");
                    String hash = sha256(title);
                    if (hash != null) tracking_id = "msg:" + hash;
                }
                if (tracking_id == null) return;
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("tracking_id", tracking_id);

                // In the foreground the push event is tracked at once; otherwise the map is
                // serialized, for example to {"tracking_id":"rid:42"}, and saved under
                // push_notification, replacing any earlier pending entry, where
                // ExternalInfoStore.getPushNotification can read it later.
                if (AnalyticsSdk.INSTANCE.sessionTracker.inForeground) {
                    Event event = new Event("_rem_push_notify", data);
                    AnalyticsSdk.INSTANCE.trackEvent(event);
                } else {
                    ExternalInfoStore.PrefsEditor editor = externalInfoStore.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    editor.editor.putString("push_notification", json);
                    editor.editor.apply();
                }
                break;
            }

            case "com.valvilio.esd.sdk.events.user.login": {
                // Login state is written and applied before the login event is tracked; when the
                // loginMethod extra is missing, putString with null removes that key instead of
                // storing a value.
                ExternalInfoStore.PrefsEditor editor = externalInfoStore.edit();
                editor.editor.putBoolean("isLoggedIn", true);
                String loginMethod = intent.getStringExtra("loginMethod");
                editor.editor.putString("loginMethod", loginMethod);
                editor.editor.apply();

                Event event = new Event("_rem_login", null);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            // Logout marks the user logged out, removes loginMethod by writing null and records
            // the logoutMethod extra, all in one applied edit.
            case "com.valvilio.esd.sdk.events.user.logout": {
                ExternalInfoStore.PrefsEditor editor = externalInfoStore.edit();
                editor.editor.putBoolean("isLoggedIn", false);
                editor.editor.putString("loginMethod", null);
                String logoutMethod = intent.getStringExtra("logoutMethod");
                editor.editor.putString("logoutMethod", logoutMethod);
                editor.editor.apply();

                Event event = new Event("_rem_logout", null);
                AnalyticsSdk.INSTANCE.trackEvent(event);

                // The user id is removed in a second edit only after trackEvent has been called,
                // so it is still stored while the logout event is tracked.
                editor = externalInfoStore.edit();
                editor.editor.putString("userId", null);
                editor.editor.apply();
                break;
            }

            // Stores the easyid extra as userId; a missing extra removes the key because its value
            // is null.
            case "com.valvilio.esd.sdk.events.user.easyid": {
                ExternalInfoStore.PrefsEditor editor = externalInfoStore.edit();
                String easyId = intent.getStringExtra("easyid");
                editor.editor.putString("userId", easyId);
                editor.editor.apply();
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.visitpage": {
                Event event = new Event("_rem_discover_discoverpage_visit", null);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            // The tap and redirect cases copy prApp and prStoreUrl only when present, so an intent
            // without them still tracks its event, with an empty data map.
            case "com.valvilio.esd.sdk.events.discover.tappage": {
                Map<String, Object> data = new HashMap<String, Object>();
                if (intent.hasExtra("prApp"))
                    data.put("prApp", intent.getStringExtra("prApp"));
                Event event = new Event("_rem_discover_discoverpage_tap", data);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.redirectpage": {
                Map<String, Object> data = new HashMap<String, Object>();
                if (intent.hasExtra("prApp"))
                    data.put("prApp", intent.getStringExtra("prApp"));
                if (intent.hasExtra("prStoreUrl"))
                    data.put("prStoreUrl", intent.getStringExtra("prStoreUrl"));
                Event event = new Event("_rem_discover_discoverpage_redirect", data);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.visitpreview": {
                Event event = new Event("_rem_discover_discoverpreview_visit", null);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.tappreview": {
                Map<String, Object> data = new HashMap<String, Object>();
                if (intent.hasExtra("prApp"))
                    data.put("prApp", intent.getStringExtra("prApp"));
                Event event = new Event("_rem_discover_discoverpreview_tap", data);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.redirectpreview": {
                Map<String, Object> data = new HashMap<String, Object>();
                if (intent.hasExtra("prApp"))
                    data.put("prApp", intent.getStringExtra("prApp"));
                if (intent.hasExtra("prStoreUrl"))
                    data.put("prStoreUrl", intent.getStringExtra("prStoreUrl"));
                Event event = new Event("_rem_discover_discoverpreview_redirect", data);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

            case "com.valvilio.esd.sdk.events.discover.showmorepreview": {
                Event event = new Event("_rem_discover_discoverpreview_showmore", null);
                AnalyticsSdk.INSTANCE.trackEvent(event);
                break;
            }

        }
    }
}
