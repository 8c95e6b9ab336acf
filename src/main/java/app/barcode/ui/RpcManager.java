/*
 * The shared entry point for the SDK's requests, tracking, receivers and credentials, reached
 * through the static instance. The base class declares the whole API, but each method fails
 * through checkInitialized. initialize builds a Builder with the application context and request
 * queue, and Builder.build installs RpcManagerImpl only once; a second build throws
 * IllegalStateException.
 */
package app.barcode.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

import rpc.analytics.RpcClickTracker;
import rpc.banner.view.ToggleListener;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

/**
 * instance starts as this base class, where every method throws through checkInitialized.
 * Builder.build swaps in RpcManagerImpl, so initialize must run first. The field is volatile so
 * other threads see the swap.
 */
public class RpcManager {

  public static volatile RpcManager instance = new RpcManager();

  public void initialize(
      final Context context,
      final RequestQueue callback) {
    // The Options argument may be null because the Builder constructor never reads it; only the
    // request queue is set before build.
    Builder builder = new RpcManager.Builder(context, null);
    builder.callback = callback;
    builder.build();
  }

  @Deprecated
  public void setLogging(final boolean enableLogging) {
    checkInitialized();
    throw null;
  }

  public void setAccessToken(final String accessToken) {
    checkInitialized();
    throw null;
  }

  public String getAccessToken() {
    checkInitialized();
    throw null;
  }

  public boolean isInitialized() {
    checkInitialized();
    throw null;
  }

  public boolean isLoggedIn() {
    checkInitialized();
    throw null;
  }

  /**
   * This check always throws in this class. Because it is final, any method that a subclass does
   * not override still fails here, with a message that names the initialize call.
   */
  public final void checkInitialized() throws IllegalStateException {
    throw new IllegalStateException("Not initialized! Forgot to call "
        + RpcManager.class.getName() + ".initialize(...) and .apply()?");
  }

  public void unregisterReceiver() {
    checkInitialized();
    throw null;
  }

  public void handleIntent(Intent intent) {
    checkInitialized();
    throw null;
  }

  public boolean isEnabled() {
    checkInitialized();
    throw null;
  }

  public Request<GetLimitedTimePointResult> fetchLimitedTimePoints(
      Response.Listener<GetLimitedTimePointResult> successCallback,
      Response.ErrorListener errorListener) {
    checkInitialized();
    throw null;
  }

  public Request<GetPointResult> fetchPoints(
      Response.Listener<GetPointResult> successCallback,
      Response.ErrorListener errorListener) {
    checkInitialized();
    throw null;
  }

  public Intent buildDeepLinkIntent(Context context, Uri avdUrl) {
    checkInitialized();
    throw null;
  }

  public Request fetchCampaigns(
      Response.Listener<RPCServiceCampaignResponse> successCallback,
      Response.ErrorListener errorListener) {
    checkInitialized();
    throw null;
  }

  public RpcClickTracker getClickTracker(Context context) {
    checkInitialized();
    throw null;
  }

  public void setAnalyticsEnabled(boolean analyticsEnabled) {
    checkInitialized();
    throw null;
  }

  public void addRequest(Request request) {
    checkInitialized();
    throw null;
  }

  public void cancelAll(Object tag) {
    checkInitialized();
    throw null;
  }

  public ImageLoader getImageLoader() {
    checkInitialized();
    throw null;
  }

  public Request fetchBanners(
      Response.Listener<BannerListResponse> successCallback,
      Response.ErrorListener errorListener) {
    checkInitialized();
    throw null;
  }

  public AsyncTask fetchFromServer(
      Activity activity,
      String placement1,
      String placement2,
      ToggleListener toggleListener,
      boolean forceRefreshTheme) {
    checkInitialized();
    throw null;
  }

  public void registerReceiver(BroadcastReceiver receiver) {
    checkInitialized();
    throw null;
  }

  public void setDomain(String domain) {
    checkInitialized();
    throw null;
  }

  public void setCredentials(String apiKey, String machineToken) {
    checkInitialized();
    throw null;
  }

  /**
   * Options of the builder; none are read yet.
   */
  public static class Options {
  }

  /**
   * Collects settings for RpcManagerImpl, which receives the whole Builder. initialize sets only
   * the request queue, so the other fields keep their defaults: enabled true and the rest null.
   */
  public static class Builder {
    public final Context context;
    public RequestQueue callback;
    public boolean enabled = true;
    public String environment;
    public String clientId;
    public String clientSecret;
    public Intent intent;

    public Builder(Context context, Options options) {
      // Only the application context is kept, so a builder created from an Activity does not hold
      // on to it; a null context fails here.
      this.context = context.getApplicationContext();
    }

    public final synchronized RpcManager build() {
      // The first build replaces the base instance; any later build finds RpcManagerImpl and
      // throws, so initialization happens only once per process.
      if (RpcManager.instance instanceof RpcManagerImpl) {
        throw new IllegalStateException("RPCManager already initialized!");
      }

      RpcManager.instance = new RpcManagerImpl(this);
      return RpcManager.instance;
    }

  }

}
