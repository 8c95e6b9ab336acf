/*
 * Login manager installed by the builder. It keeps the builder's configuration and builds a fresh
 * API client for every request from that configuration and the current access token. It lazily
 * creates a barcode manager and a compatibility checker and keeps each only through a weak
 * reference. saveBarcodeId stores the user's id under the preferences key that BarcodeManager
 * reads, and drops both helpers so the next getter rebuilds them. fetchCompatibility and
 * fetchBarcodeNumber enqueue their requests on the manager's queue; fetchMailMagazine and
 * fetchMemberInfo return the client's request without calling queue here.
 */
package app.barcode.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import jp.co.valvilio.pointpartner.barcode.api.io.BarcodeClient;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class BarcodeLoginManager extends LoginManager {

    public final Context context;
    public final RequestQueue requestQueue;

    public final boolean staging;
    public final String domain;
    public final String defaultAppId;
    public final String defaultAppKey;
    public final String clientType;
    public final int appVersion;
    public final String appInstallationId;
    public String appId;
    public String appKey;

    public String accessToken;

    /**
     * Weak, so the manager can be collected when nothing else holds it; getBarcodeManager then
     * builds a new one, which reloads its state from the cache.
     */
    public WeakReference<BarcodeManager> barcodeManagerRef = new WeakReference<>(null);

    public WeakReference<CompatibilityChecker> compatibilityCheckerRef = new WeakReference<>(null);

    public BarcodeLoginManager(Builder builder) {
        this.context = builder.context;
        // A queue is created from the context only when the builder supplied none.
        this.requestQueue =
                builder.requestQueue == null ? Volley.newRequestQueue(context) : builder.requestQueue;
        this.staging = builder.staging;
        this.domain = builder.domain;
        this.defaultAppId = builder.appId;
        this.defaultAppKey = builder.appKey;
        // appId and appKey start as the builder's values and stay mutable; newClient falls back to
        // the defaults whenever either is null.
        this.appId = this.defaultAppId;
        this.appKey = this.defaultAppKey;
        this.clientType = staging ? "Test" : "AndroidNative";
        this.appVersion = 0;
        this.appInstallationId = "android_id";


    }

    @Override
    public void saveBarcodeId(String barcodeId) {
        // Clearing both references first means the next getBarcodeManager reads the newly stored
        // id, because a manager fixes its hashed id at construction.
        barcodeManagerRef.clear();
        compatibilityCheckerRef.clear();

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // apply() writes to disk later, but the in-memory preferences change at once, so a
        // BarcodeManager built right afterwards sees the new id.
        prefs.edit().putString("rpc.barcode.id", barcodeId).apply();
    }


    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Request fetchMailMagazine(
            Response.Listener<MailMagazineResponse> successListener,
            Response.ErrorListener errorListener) {
        return newClient().getMailMagazine(successListener, errorListener);
    }

    @Override
    public Request fetchMemberInfo(
            Response.Listener<UserInfo> successListener,
            Response.ErrorListener errorListener) {
        return newClient().getMemberInfo(successListener, errorListener);
    }

    @Override
    public CompatibilityChecker getCompatibilityChecker() {
        CompatibilityChecker compatibilityChecker = compatibilityCheckerRef.get();
        if (compatibilityChecker == null) {
            compatibilityChecker = new CompatibilityChecker(context);
            compatibilityCheckerRef = new WeakReference<>(compatibilityChecker);
        }
        return compatibilityChecker;
    }

    /**
     * A new client is built on each call, so a token set through setAccessToken applies to every
     * later request.
     */
    public final BarcodeClient newClient() {
        return BarcodeClient.builder()
                .staging(staging)
                .domain(domain)
                .accessToken(accessToken)
                .appId(appId != null ? appId : defaultAppId)
                .appKey(appKey != null ? appKey : defaultAppKey)
                .clientType(clientType)
                .appVersion(appVersion)
                .appInstallationId(appInstallationId)
                .build();
    }


    @Override
    public Request fetchCompatibility(
            Response.Listener<CompatibilityResponse> successListener,
            Response.ErrorListener errorListener) {
        return newClient()
                .getCompatibility(context, successListener, errorListener)
                .queue(requestQueue);
    }

    @Override
    public BarcodeManager getBarcodeManager() {
        BarcodeManager barcodeManager = barcodeManagerRef.get();
        if (barcodeManager == null) {
            // The constructor throws IllegalStateException until saveBarcodeId has stored a
            // non-empty id, so the id must be saved before this is called.
            barcodeManager = new BarcodeManager(context, appId, defaultAppId);
            barcodeManagerRef = new WeakReference<>(barcodeManager);
        }
        return barcodeManager;
    }

    @Override
    public Request fetchBarcodeNumber(
            Response.Listener<OTBNumberInfo> successListener,
            Response.ErrorListener errorListener) {

        return newClient().getBarcodeNumber(successListener, errorListener).queue(requestQueue);
    }


}
