package app.auth.sms;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import analytics.internal.DeviceIdProvider;
import sms.auth.analytics.AuthAnalytics;

/**
 * The initialized {@link SmsAuthManager} that {@link SmsAuthManager.SmsAuthManagerBuilder#build()}
 * installs: it keeps the builder's settings as the request config and answers every accessor.
 */
public class SmsAuthSession extends SmsAuthManager {
    public final Context context;
    public final RequestQueue requestQueue;
    public final AuthAnalytics settings;
    public final SmsAuthConfig.SmsAuthConfigBuilder configBuilder = new SmsAuthConfig.SmsAuthConfigBuilder();
    /**
     * True when the builder supplied its own API, which a token change then leaves in place.
     */
    public final boolean customApi;
    public volatile AuthCallbacks api;

    public SmsAuthSession(SmsAuthManagerBuilder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue != null ? builder.requestQueue : Volley.newRequestQueue(context);
        settings = builder.settings != null ? builder.settings : new AuthAnalytics(context);
        configBuilder.domain = builder.domain;
        configBuilder.authToken = builder.authToken;
        configBuilder.appId = builder.appId;
        configBuilder.appKey = builder.appKey;
        configBuilder.appVersion = appVersion(context);
        // The hashed identifier of this installation, the same one analytics reports.
        configBuilder.deviceId = new DeviceIdProvider(context).deviceId.hash;
        customApi = builder.api != null;
        api = customApi ? builder.api : new SmsAuthStatusService(new SmsAuthConfig(configBuilder), requestQueue);
    }

    public static int appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public AuthCallbacks getApi() {
        return api;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public AuthAnalytics getSettings() {
        return settings;
    }

    /**
     * Requests created after this call carry the new token.
     */
    @Override
    public synchronized void setAuthToken(String authToken) {
        configBuilder.authToken = authToken;
        if (!customApi) {
            api = new SmsAuthStatusService(new SmsAuthConfig(configBuilder), requestQueue);
        }
    }

    @Override
    public void checkAuthStatus(AuthCallbacks.ResultListener callback) {
        api.checkAuthStatus(callback);
    }

    @Override
    public String getAuthToken() {
        return configBuilder.authToken;
    }

    @Override
    public String getDeviceId() {
        return configBuilder.deviceId;
    }
}
