/*
 * Turns SMS-authentication screen events into analytics events and sends them through one
 * AnalyticsEventSender built from the given context. Each event carries a pgn page name. Clicks
 * add a target and errors add an error_code. Page views go out as _rpc_pv, clicks as _rpc_click
 * and screen errors as _rpc_auth_error. API and network failures go out under their own names with
 * the URL path. Page numbers passed by callers go through pageNameFor, whose names the fixed-page
 * methods also use.
 */
package sms.auth.analytics;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public class AuthAnalytics {
    public final AnalyticsEventSender analytics;

    public AuthAnalytics(Context context) {
        analytics = new AnalyticsEventSender(context);
    }

    /**
     * Page view of the audit-locked screen, with no target or error code.
     */
    public void trackAuditLockView() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", "rpc_auth_audit_lock");
        analytics.sendEvent("_rpc_pv", eventData);
    }

    /**
     * Send click on the phone screen; trackPinSendClick sends the same event for the pin screen.
     */
    public void trackSendClick() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", "rpc_auth_phone");
        eventData.put("target", "auth_send");
        analytics.sendEvent("_rpc_click", eventData);
    }

    /**
     * The page number chooses pgn: 2 reports rpc_auth_phone, 3 reports rpc_auth_pin and anything
     * else reports unknown.
     */
    public void trackPreviousRequestError(int page) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(page));
        eventData.put("error_code", "previous_request_ongoing");
        analytics.sendEvent("_rpc_auth_error", eventData);
    }

    public void trackAuthComplete() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", "rpc_auth_complete");
        analytics.sendEvent("_rpc_pv", eventData);
    }

    /**
     * Always reported against page 2, the phone screen.
     */
    public void trackInvalidPhoneNumber() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(2));
        eventData.put("error_code", "invalid_phone_number");
        analytics.sendEvent("_rpc_auth_error", eventData);
    }

    /**
     * Always reported against page 3, the pin screen.
     */
    public void trackInvalidPinCode() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(3));
        eventData.put("error_code", "invalid_pin_code");
        analytics.sendEvent("_rpc_auth_error", eventData);
    }

    public void trackAuthLockView() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", "rpc_auth_lock");
        analytics.sendEvent("_rpc_pv", eventData);
    }

    /**
     * A timed-out session is always attributed to page 3, the pin screen.
     */
    public void trackSessionTimeout() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(3));
        eventData.put("error_code", "session_timeout");
        analytics.sendEvent("_rpc_auth_error", eventData);
    }

    public void trackAuthenticationOff(int page) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(page));
        eventData.put("error_code", "authentication_off");
        analytics.sendEvent("_rpc_auth_error", eventData);
    }

    /**
     * The same close target is reported for whichever page number the caller passes.
     */
    public void trackCloseClick(int page) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", pageNameFor(page));
        eventData.put("target", "auth_close");
        analytics.sendEvent("_rpc_click", eventData);
    }

    public void trackPinSendClick() {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("pgn", "rpc_auth_pin");
        eventData.put("target", "auth_send");
        analytics.sendEvent("_rpc_click", eventData);
    }

    /**
     * Only the path of the parsed URL is sent, so the host, query and fragment are left out. The
     * response code is passed through unchanged.
     */
    public void trackApiError(String urlString, String responseCode) {
        Map<String, Object> eventData = new HashMap<>();
        Uri uri = Uri.parse(urlString);
        eventData.put("url_path", uri.getPath());
        eventData.put("error_code", responseCode);
        analytics.sendEvent("_rpc_auth_error_api", eventData);
    }

    /**
     * NoConnectionErrors are not reported at all. Without a networkResponse the code is 0. It is put
     * in as an Integer, unlike the String code of trackApiError.
     */
    public void trackNetworkError(String urlString, VolleyError error) {
        if (error instanceof NoConnectionError) {
            return;
        }

        int errorCode = 0;
        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null) {
            // Takes the HTTP status of the server's reply, for example 503.
            errorCode = networkResponse.statusCode;
        }

        Map<String, Object> eventData = new HashMap<>();
        Uri uri = Uri.parse(urlString);
        eventData.put("url_path", uri.getPath());
        eventData.put("error_code", errorCode);

        analytics.sendEvent("_rpc_error_network", eventData);
    }

    /**
     * Page numbers other than 2 and 3, including 0 and negatives, map to unknown.
     */
    public static String pageNameFor(int page) {
        switch (page) {
            case 2:
                return "rpc_auth_phone";
            case 3:
                return "rpc_auth_pin";
            default:
                return "unknown";
        }
    }
}
