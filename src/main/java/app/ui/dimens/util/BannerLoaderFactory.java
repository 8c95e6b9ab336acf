package app.ui.dimens.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rpc.network.monitor.ConnectivityMonitor;
import rpc.network.monitor.NetworkListener;
import rpc.network.monitor.NetworkMonitor;

/**
 * Static helpers of the point-card and analytics SDKs: the per-user preference flags of the card
 * flow (all in the preferences file named after the package, keyed by the hashed user name),
 * connectivity, point formatting and the SDK/app descriptions sent with analytics events.
 */
public final class BannerLoaderFactory {

    private BannerLoaderFactory() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The hashed user name that RpcManagerImpl.fetchFromServer stores, so each user keeps their
     * own flags; "" before any user was set.
     */
    public static String getPrefsKeyPrefix(Context context) {
        return prefs(context).getString("rpc.hashed_username", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * A connectivity listener: the network-callback monitor from API 24, the broadcast one below.
     */
    public static NetworkListener newNetworkListener() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new ConnectivityMonitor() : new NetworkMonitor();
    }

    /**
     * Records the mail-magazine choice of the terms page; true leaves a subscription to be sent.
     */
    public static void saveMailMagazine(Context context, boolean subscribe) {
        prefs(context).edit().putBoolean(getPrefsKeyPrefix(context) + ".rpc.mail_magazine", subscribe).apply();
    }

    public static boolean isMailMagazinePending(Context context) {
        return prefs(context).getBoolean(getPrefsKeyPrefix(context) + ".rpc.mail_magazine", false);
    }

    /**
     * Set by WebViewActivity.TermsReceiver once the terms and the SMS authentication are done.
     */
    public static boolean isTermsAccepted(Context context) {
        return prefs(context).getBoolean(getPrefsKeyPrefix(context) + ".rpc.terms_conditions", false);
    }

    /**
     * A 503 from the SMS status check lets a user through only when they already accepted the
     * terms on this device; anyone else sees the server error.
     */
    public static boolean shouldShowServerError(Context context) {
        return !isTermsAccepted(context);
    }

    public static boolean isOverlayShown(Context context) {
        return prefs(context).getInt(getPrefsKeyPrefix(context) + ".rpc.overlay_shown_v3", 0) == 1;
    }

    /**
     * The last rank the point API returned (GetPointResult.RANK_*), 0 before any.
     */
    public static int getRank(Context context) {
        return prefs(context).getInt(getPrefsKeyPrefix(context) + ".rpc.rank", 0);
    }

    public static void saveRank(Context context, int rank) {
        prefs(context).edit().putInt(getPrefsKeyPrefix(context) + ".rpc.rank", rank).apply();
    }

    /**
     * Points with digit grouping, e.g. 12345 gives "12,345".
     */
    public static String formatPoints(int points) {
        return NumberFormat.getNumberInstance(Locale.JAPAN).format(points);
    }

    /**
     * The class an intent names, or null when it names none.
     */
    public static String getClassName(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : null;
    }

    /**
     * The version of an SDK module, from the application meta-data
     * "com.valvilio.esd.sdk.version.MODULE"; null when the app declares none.
     */
    public static String getModuleInfo(Context context, String module) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object version = metaData != null ? metaData.get("com.valvilio.esd.sdk.version." + module) : null;
            return version != null ? String.valueOf(version) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The platform the app runs on, as JSON text.
     */
    public static String getAppInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return info.toString();
    }
}
