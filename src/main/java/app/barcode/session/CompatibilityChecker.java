/*
 * Keeps the server's compatibility result in the app's private preferences. handleResponse stores
 * the status, the message and the current time. getCompatibilityStatus returns the stored status
 * only while that result is under a day old, and -1 otherwise. A -1 status, a non-SUCCESS result
 * or a transport error all end in handleError, which reports the failure to the fragment. A valid
 * status goes to the fragment through handleStatusResult. listener must hold a clock listener
 * before a response arrives.
 */
package app.barcode.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.barcode.ui.BarcodeFragment;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;

import com.android.volley.VolleyError;

public class CompatibilityChecker {

    public final Context context;

    public CompatibilityListener listener;

    public CompatibilityChecker(Context context) {
        this.context = context;




    }

    public static boolean isCheckDue(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // With no stored time, the default 0 makes the check due at once. For a result stored at
        // time T, the check becomes due from T + 86400000 ms onward.
        long dcTime = prefs.getLong("rpc.barcode.dc.time", 0);




        // A stored result is valid for one day.
        return dcTime + 86400000L <= System.currentTimeMillis();
    }

    public int getCompatibilityStatus() {
        if (isCheckDue(context)) {
            return -1;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Also -1 when no status was stored, so -1 stands for unknown here.
            return prefs.getInt("rpc.barcode.dc.status", -1);
        }
    }

    public final void handleResponse(final CompatibilityResponse response) {
        if (response != null && "SUCCESS".equals(response.getResultStatus())) {
            int status = response.getCompatibilityStatus();
            // A -1 status counts as a failed check and nothing is written, so any older stored
            // result and its time stay in place.
            if (status == -1) {
                this.handleError((VolleyError) null);
                return;
            }

            String message = response.getCompatibilityMessage();
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            prefs.edit().putInt("rpc.barcode.dc.status", status).apply();

            SharedPreferences prefs2 = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            prefs2.edit().putString("rpc.barcode.dc.message", message).apply();

            long currentTime = System.currentTimeMillis();
            SharedPreferences prefs3 = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            prefs3.edit().putLong("rpc.barcode.dc.time", currentTime).apply();


            BarcodeFragment barcodeFragment = ((BarcodeFragment.ClockListener) this.listener).fragment.get();
            if (barcodeFragment != null) {
                barcodeFragment.handleStatusResult(status, message);
            }


        } else {
            this.handleError((VolleyError) null);
        }
    }

    public final void handleError(VolleyError error) {
        BarcodeFragment barcodeFragment = ((BarcodeFragment.ClockListener) this.listener).fragment.get();
        if (barcodeFragment != null) {
            barcodeFragment.onRequestFailed();
        }
    }

    public interface CompatibilityListener {
        void onTimeFetched(int status, String message);

        void onFailed();

        void onVolleyError(VolleyError error);

        void onError(String error);
    }
}
