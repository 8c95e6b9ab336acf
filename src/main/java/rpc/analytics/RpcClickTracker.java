/*
 * Records taps on the SDK screens as analytics events. Each track method builds a map with a "pgn"
 * value and a "target" value, then hands it to a single AnalyticsSender, which broadcasts it under
 * the event name "_rpc_click". Only the map contents differ between the methods.
 */
package rpc.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Point card SDK components click tracker.
 *
 */
public class RpcClickTracker {

    public final AnalyticsSender analytics;

    public RpcClickTracker(Context context) {
        analytics = new AnalyticsSender(context);
    }

    /**
     * Adds the flag under "eMag" next to the page and target values.
     */
    public void trackAgree(boolean isExpectedBarcode) {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_agree");
        data.put("target", "agree");
        data.put("eMag", isExpectedBarcode);

        analytics.sendEvent("_rpc_click", data);
    }

    public void trackPointHint() {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_card");
        data.put("target", "point_hint");

        analytics.sendEvent("_rpc_click", data);
    }

    public void trackPromotion() {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_card");
        data.put("target", "promotion");

        analytics.sendEvent("_rpc_click", data);
    }

    public void trackRefreshBarcode() {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_card");
        data.put("target", "refresh_barcode");

        analytics.sendEvent("_rpc_click", data);
    }

    public void trackPointVisibility(boolean isUnhide) {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_card");
        // true gives "point_hide" and false gives "point_unhide".
        data.put("target", isUnhide ? "point_hide" : "point_unhide");

        analytics.sendEvent("_rpc_click", data);
    }


    public void trackCampaign(String target) {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_campaign");
        // The caller's target is sent unchanged, null included.
        data.put("target", target);
        analytics.sendEvent("_rpc_click", data);
    }

    public void trackLimitedPointDetail() {
        Map<String, Object> data = new HashMap<>();
        data.put("pgn", "rpc_card");
        data.put("target", "limited_point_detail");
        analytics.sendEvent("_rpc_click", data);
    }
}
