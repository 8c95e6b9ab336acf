/*
 * Implements RpcManager on one Volley RequestQueue, which serves requests queued through
 * addRequest, the ImageLoader and the auth managers built by initOtb. Domain, app id and app key
 * come from the builder and can be replaced later; each replacement reruns initOtb. Whether the
 * domain equals one of two staging endpoints drives isLoggedIn, isEnabled, the secure flag in
 * buildConfig and the URL chosen for campaign and banner fetches. fetchFromServer checks its
 * inputs, stores a hashed user id and the access token, then starts the init activity.
 */
package app.barcode.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.barcode.session.LoginManager;
import app.auth.sms.SmsAuthManager;
import rpc.analytics.RpcClickTracker;
import rpc.api.request.ApiConfig;
import rpc.api.request.BannerListRequest;
import rpc.api.request.CampaignRequest;
import rpc.api.request.GetLimitedTimePointRequest;
import rpc.api.request.GetPointRequest;
import rpc.banner.view.BannerImageCache;
import rpc.banner.view.ToggleListener;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

/**
 * This is the hosting class that implements {@link RpcManager}
 */

public class RpcManagerImpl extends RpcManager{
    public final Context context;
    @Nullable
    public Intent intent;
    public final RequestQueue requestQueue;
    @Nullable
    public String accessToken;
    public ToggleListener authListener;
    public String domain;
    public String otbAppId;
    public String otbAppKey;
    public BroadcastReceiver authReceiver;
    public boolean inAppEnabled;
    public final ImageLoader imageLoader;

    public boolean loggedIn;

    /**
     * Uses the builder's callback as the request queue when one is given, otherwise creates a new
     * Volley queue. The builder's clientId, clientSecret and environment are stored as domain,
     * otbAppId and otbAppKey. initOtb is not run here, so the auth managers are built only after
     * setDomain or setCredentials.
     */
    public RpcManagerImpl(Builder builder){
        this.context = builder.context;
        if(builder.callback == null){

            this.requestQueue = Volley.newRequestQueue(this.context);
        }else{
            this.requestQueue = builder.callback;
        }
        this.domain = builder.clientId;
        this.otbAppId = builder.clientSecret;
        this.otbAppKey = builder.environment;
        this.intent = builder.intent;
        this.inAppEnabled = builder.enabled;
        // Image loads go through the same queue as the API requests.
        this.imageLoader = new ImageLoader(this.requestQueue, new BannerImageCache());
    }

    @Override
    public void handleIntent(@Nullable final Intent intent){
        this.intent = intent;
    }

    @Override
    public boolean isInitialized(){
        return loggedIn;
    }

    /**
     * @return {@code true} if the domain is a staging endpoint, {@code false} otherwise
     */
    @Override
    public boolean isLoggedIn(){
        return isStagingUrl(domain);
    }

    @Override
    public void unregisterReceiver(){
        // Unregisters whichever receiver registerReceiver stored last.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(authReceiver);
    }

    @Nullable
    @Override
    public String getAccessToken(){
        return accessToken;
    }

    @Override
    public void setAccessToken(@NonNull final String token){
        // The token is kept in accessToken, which getAccessToken returns and which fetch methods hand to
        // buildConfig as the access token. It is also pushed to both auth singletons.
        this.accessToken = token;
        LoginManager.instance.setAccessToken(this.accessToken);
        SmsAuthManager.sInstance.setAuthToken(this.accessToken);
    }

    @Override
    public boolean isEnabled(){
        // Example: with inAppEnabled true and a staging domain, this returns false. Only a
        // non-staging domain, null included, combined with inAppEnabled true gives true.
        return inAppEnabled && !isStagingUrl(domain);
    }

    @Override
    @Deprecated
    public void setLogging(final boolean enabled){
        // Writes the same flag that isEnabled reads.
        inAppEnabled = enabled;
    }

    @Override
    @Deprecated
    public void setAnalyticsEnabled(final boolean enabled){
        // The listener stored by fetchFromServer is notified at most once: it is cleared after the
        // call, so later calls do nothing until fetchFromServer stores another.
        if(authListener != null){
            authListener.onFullscreenChanged(enabled);
            authListener = null;
        }
    }

    @Deprecated
    @Override
    public void setDomain(final String domain){
        // initOtb reruns on each change and builds the auth managers only once domain, app id and
        // app key are all non-null. setDomain and setCredentials can therefore be called in either
        // order.
        this.domain = domain;
        initOtb();
    }

    @Deprecated
    @Override
    public void setCredentials(final String otbAppId, final String otbAppKey){
        this.otbAppId = otbAppId;
        this.otbAppKey = otbAppKey;
        initOtb();
    }

    @Nullable
    @Override
    public AsyncTask fetchFromServer(@NonNull final Activity view, @NonNull final String userId,
            @NonNull final String accessToken, final ToggleListener listener, final boolean enabled)
    {
        // The checks run in this order, so missing app credentials are reported before a blank
        // user id or token.
        if(view == null){
            throw new IllegalArgumentException("Instance of Activity cannot be null");
        }
        if(TextUtils.isEmpty(otbAppId) || TextUtils.isEmpty(otbAppKey)){
            throw new IllegalStateException(
                    "OTB AppId or AppKey must not be null or blank. Please set using RPCManager.INSTANCE.setOTBConstants()");
        }
        if(TextUtils.isEmpty(userId)){
            throw new IllegalArgumentException("userID must not be null or blank");
        }
        if(TextUtils.isEmpty(accessToken)){
            throw new IllegalArgumentException("accessToken must not be null or blank");
        }
        // Kept so that it can be notified later through setAnalyticsEnabled
        authListener = listener;
        // Only the MD5 hex of the user id is persisted, both in shared preferences named after the
        // package and in LoginManager.
        final String otbId = md5(userId);
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("rpc.hashed_username", otbId).apply();
        LoginManager.instance.saveBarcodeId(otbId);
        // The token is stored before the init activity starts.
        setAccessToken(accessToken);
        final Intent intent = new Intent(view, RPCInitActivity.class);
        view.startActivity(intent);
        // Returns the executed task, whose background work does nothing.
        return new InitTask().execute();
    }

    /**
     * Returns null for null input and an empty string if MD5 is unavailable. Otherwise each of the
     * 16 digest bytes becomes two hex digits, lowercased, giving 32 characters. The input bytes
     * use the platform default charset.
     */
    private static String md5(final String str){
        if(str == null){
            return null;
        }
        String result = "";
        try{
            final MessageDigest md = MessageDigest.getInstance("md5");
            md.update(str.getBytes());
            final byte[] digest = md.digest();
            final StringBuilder hex = new StringBuilder();
            for(final byte d : digest){
                // %02X pads every byte to two digits and prints negative bytes as unsigned, so -1
                // becomes FF and 10 becomes 0A.
                hex.append(String.format("%02X", d));
            }
            result = hex.toString().toLowerCase();
        }catch(final NoSuchAlgorithmException e){
        }
        return result;
    }

    @Override
    public void registerReceiver(final BroadcastReceiver receiver){
        this.authReceiver = receiver;
        // Stored so unregisterReceiver can unregister it. Only local broadcasts with this action reach it.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("rakuten.intent.action.AUTHENTICATION_COMPLETE"));
    }

    @Override
    public Intent buildDeepLinkIntent(final Context context, final Uri uri){
        // Non-https links, http included, get a plain ACTION_VIEW intent. https links reuse a copy
        // of the intent from handleIntent when one is set, otherwise they open WebViewActivity; in
        // both cases the link is set as the intent's data.
        if(!("https".equals(uri.getScheme()))){
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        if(intent != null){
            // Copying leaves the stored intent unchanged between calls.
            return new Intent(this.intent).setData(uri);
        }
        return new Intent(context, WebViewActivity.class).setData(uri);
    }

    @Override
    public void cancelAll(final Object tag){
        // Cancels only the queued requests whose tag equals the given tag.
        requestQueue.cancelAll(tag);
    }

    @Override
    public void addRequest(final Request request){
        // Adds the request to the queue. Callers set their tag first so cancelAll can cancel the
        // request later.
        requestQueue.add(request);
    }

    @Override
    public Request<GetPointResult> fetchPoints(
            @NonNull final Response.Listener<GetPointResult> callback,
            @NonNull final Response.ErrorListener listener)
    {
        // accessToken holds the token from setAccessToken and stays null until then. buildConfig throws
        // when no domain is set.
        final ApiConfig config = buildConfig(accessToken);
        return new GetPointRequest(config, callback, listener);
    }

    @Override
    public Request<GetLimitedTimePointResult> fetchLimitedTimePoints(
            @NonNull final Response.Listener<GetLimitedTimePointResult> callback,
            @NonNull final Response.ErrorListener listener)
    {
        final ApiConfig config = buildConfig(accessToken);
        return new GetLimitedTimePointRequest(config, callback, listener);
    }

    @Override
    public Request fetchCampaigns(
            @NonNull final Response.Listener<RPCServiceCampaignResponse> callback,
            @NonNull final Response.ErrorListener listener)
    {
        // buildConfig is called only for its secure flag, yet it still throws when no domain is
        // set. A staging domain selects the first URL and any other domain the second.
        final String url = buildConfig(accessToken).isSecure()
                ?

                "https://api.myjson.com/bins/xasia"
                : "https://portal.example/sp/inc/output/app/pointpartner_appli_new_campaign.json?";

        return new CampaignRequest(Request.Method.GET, url, callback, listener);
    }

    @Override
    public Request fetchBanners(@NonNull final Response.Listener<BannerListResponse> callback,
            @NonNull final Response.ErrorListener listener)
    {
        // Uses the same staging-based URL selection as fetchCampaigns.
        final String url = buildConfig(accessToken).isSecure()
                ?

                "https://api.myjson.com/bins/t3z16"
                : "https://portal.example/sp/inc/app_sdk/banner/pointpartner_appli_banner.json?scid=su_2312";
        return new BannerListRequest(Request.Method.GET, url, callback, listener);
    }

    @Override
    public RpcClickTracker getClickTracker(@NonNull final Context context){
        // Creates a new tracker on every call.
        return new RpcClickTracker(context);
    }

    @Override
    public ImageLoader getImageLoader(){
        return imageLoader;
    }

    /**
     * isStagingUrl returns false for null, so computing secure before the null check does not
     * throw; the check then rejects a config that has no domain.
     */
    public final ApiConfig buildConfig(final String accessToken){
        final ApiConfig.Builder builder = new ApiConfig.Builder();
        builder.domain = domain;
        builder.token = accessToken;
        builder.secure = isStagingUrl(builder.domain);
        if(builder.domain == null){
            throw new IllegalArgumentException("Domain not set");
        }
        return builder.build();
    }

    /** AsyncTask that does no work in the background **/
    public static class InitTask extends AsyncTask<Void, Float, Void>{
        @Nullable
        @Override
        protected Void doInBackground(@NonNull final Void... voids){
            return null;
        }
    }


    /**
     * Exact string match against two fixed endpoints, so a missing trailing slash or a null domain
     * counts as not staging.
     */
    public static boolean isStagingUrl(final String domain){
        return "https://stg.24x7.api.example/engine/api/".equals(domain)
                || "https://stg.api.example/engine/api/".equals(domain);
    }

    public void initOtb() {
        // True only when app id, app key and domain are all non-null; blank strings still pass.
        final boolean authenticationSuccess = otbAppId != null && otbAppKey != null && domain != null;

        if(authenticationSuccess) {
            final LoginManager.Builder loginBuilder = LoginManager.builder(context);
            loginBuilder.staging = isStagingUrl(domain);
            loginBuilder.domain = domain;
            loginBuilder.requestQueue = requestQueue;
            loginBuilder.appId = otbAppId;
            loginBuilder.appKey = otbAppKey;
            // Both managers are rebuilt on every call that passes the check, each with the same
            // queue, domain and credentials.
            loginBuilder.build();

            // Create an SMS Auth manager
            final SmsAuthManager.SmsAuthManagerBuilder smsBuilder = SmsAuthManager.builder(context);
            smsBuilder.appId = otbAppId;
            smsBuilder.appKey = otbAppKey;
            smsBuilder.domain = domain;
            smsBuilder.requestQueue = requestQueue;
            smsBuilder.noticeUrl = "https://portal.example/info/app02_notice/?scid=wi_rpc_app02_notice_rs";
            smsBuilder.debugEnabled = true;
            smsBuilder.build();
        }
    }
}
