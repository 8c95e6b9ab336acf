/*
 * Holds one user's current barcode number, renewal time and points flag. At construction it
 * restores them from a cached JSON list keyed by the hashed user id, and later updates them from
 * server responses. handleNumberInfo handles each number response. On success it updates the
 * fields, writes the cache through BarcodeStateStore and asks the fragment to refresh. Otherwise
 * it passes the server's error detail, or null, to the fragment's error handler. The fragment is
 * reached by casting listener to a device listener, so listener must be set before any response is
 * handled.
 */
package app.barcode.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.barcode.ui.BarcodeFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

public class BarcodeManager {

    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN);

    public final BarcodeStateStore cache;

    public final String hashedUsername;
    public String barcodeNumber;
    /**
     * Renewal time in epoch milliseconds; 0 means unknown or unparseable.
     */
    public long renewAfter;
    public boolean pointsUsable;
    public final String appId;
    public BarcodeListener listener;


    public BarcodeManager(
            Context context, String appId, String defaultAppId) {
        this.cache = new BarcodeStateStore(context);
        this.appId = (appId != null) ? appId : defaultAppId;

        SharedPreferences prefs =
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The empty default turns a missing id into the exception below.
        String hashedUsername = prefs.getString("rpc.barcode.id", "");


        if (hashedUsername.isEmpty()) {
            throw new IllegalStateException("Hashed Username is not set yet.");
        }
        this.hashedUsername = prefs.getString("rpc.barcode.id", "");

        // The cached state is a JSON list: number, renew time, points usable, app id.
        String cachedState = cache.cache.get(this.hashedUsername, null);
        CachedBarcode cachedBarcode;
        if (cachedState != null) {
            // Any decoding failure, such as a list shorter than four items or a non-numeric time,
            // leaves the manager without cached values and does not fail construction.
            try {
                ListIterator<String> iterator =
                        ((List<String>) new Gson().fromJson(cachedState, BarcodeStateStore.stringListType))
                                .listIterator();
                String cachedNumber = iterator.next();
                long cachedRenewAfter = Long.valueOf(iterator.next());
                boolean cachedPointsUsable = Boolean.valueOf(iterator.next());
                String cachedAppId = iterator.next();
                cachedBarcode =
                        new CachedBarcode(cachedNumber, cachedRenewAfter, cachedPointsUsable, cachedAppId);
            } catch (Exception ex) {
                cachedBarcode = null;
            }
        } else {
            cachedBarcode = null;
        }
        if (cachedBarcode != null) {
            // The app-id check is skipped only when the passed appId equals defaultAppId. In every
            // other case, including a null appId with a non-null default, the cached entry must
            // carry the resolved this.appId.
            if (!(TextUtils.equals(appId, defaultAppId))){
                if (!TextUtils.equals(cachedBarcode.appId, this.appId)) {
                    // On a mismatch the fields keep their zero values: null number, renewAfter 0
                    // and points unusable.
                    return;
                }
            }
            this.barcodeNumber = cachedBarcode.barcodeNumber;
            this.renewAfter = cachedBarcode.renewAfter;
            this.pointsUsable = cachedBarcode.pointsUsable;
        }
    }


    public static void dispatchNumberInfo(
            BarcodeManager barcodeManager, OTBNumberInfo numberInfo) {
        barcodeManager.handleNumberInfo(numberInfo);
    }

    /**
     * Clears every entry in the store's preferences, not only this user's, then resets the fields
     * to the same values a missing cache gives.
     */
    public void clear() {
        cache.cache.preferences.edit().clear().apply();

        barcodeNumber = null;
        renewAfter = 0;
        pointsUsable = false;
    }

    public final void handleNumberInfo(OTBNumberInfo numberInfo) {

        // A response counts as success only with a SUCCESS status value and a non-null number;
        // anything else, a null response included, takes the error branch.
        boolean success =
                numberInfo != null
                        && numberInfo.getResultStatus() != null
                        && "SUCCESS".equals(numberInfo.getResultStatus().getValue())
                        && numberInfo.getBarcodeNumber() != null;

        if (success) {


            this.barcodeNumber = numberInfo.getBarcodeNumber();
            this.renewAfter = parseTimestamp(numberInfo.getRenewAfter());
            // Points are usable only when the server sends exactly 1.
            this.pointsUsable = numberInfo.getPointsUsable() == 1;

            // The cached copy parses the renewal string again, which gives the same value as
            // renewAfter. It also records this manager's resolved app id so that a later
            // construction can compare it.
            CachedBarcode cachedBarcode =
                    new CachedBarcode(
                            numberInfo.getBarcodeNumber(),
                            parseTimestamp(numberInfo.getRenewAfter()),
                            numberInfo.getPointsUsable() == 1,
                            appId);
            cache.saveState(hashedUsername, cachedBarcode);
            // Fragment listener

            BarcodeFragment barcodeFragment =
                    ((BarcodeFragment.DeviceListener) listener).fragment.get();
            if (barcodeFragment != null) {
                barcodeFragment.refreshCardState();
            }

        } else {


            // When the response has a result detail, its value is passed as the error code; a null
            // response or a missing detail reports null.
            if (numberInfo != null && numberInfo.getResultDetail() != null) {
                BarcodeListener listener = this.listener;
                String error=   numberInfo.getResultDetail().getValue();

                BarcodeFragment barcodeFragment =
                        ((BarcodeFragment.DeviceListener) listener).fragment.get();
                if (barcodeFragment != null) {
                    barcodeFragment.handleError(error);
                }

            } else {
                BarcodeFragment barcodeFragment =
                        ((BarcodeFragment.DeviceListener) listener).fragment.get();
                if (barcodeFragment != null) {
                    barcodeFragment.handleError((String) null);
                }

            }


        }
    }

    /**
     * A null or empty string and any text the pattern cannot parse both yield 0, the value the
     * fields treat as unknown.
     */
    public static long parseTimestamp(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }
        try {
            return dateFormat.parse(dateString).getTime();
        } catch (ParseException ex) {
            return 0;
        }
    }




    public interface BarcodeListener {
        void onBarcodeUpdated();

        void onFailed();

        void onVolleyError(VolleyError error);

        void onError(String errorCode);
    }
}
