/*
 * The base class's service methods all call checkInitialized, which throws whenever it is called,
 * so the placeholder in instance fails on any use. Builder.build replaces instance with a
 * BarcodeLoginManager that overrides each service method without calling checkInitialized. Callers
 * reach the services through that static field.
 */
package app.barcode.session;

import android.content.Context;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

/**
 * A singleton providing access to barcode services like fetching member information.
 * Until it is initialized, every call throws.
 */
public class LoginManager {

    /**
     * volatile, so a thread that reads instance after build sees the installed manager rather than
     * the placeholder.
     */
    public static volatile LoginManager instance = new LoginManager();

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void setAccessToken(String accessToken) {
        checkInitialized();
    }

    public Request fetchMailMagazine(
            Response.Listener<MailMagazineResponse> successListener,
            Response.ErrorListener errorListener) {
        checkInitialized();
        return null;
    }

    public Request fetchMemberInfo(
            Response.Listener<UserInfo> successListener,
            Response.ErrorListener errorListener) {
        checkInitialized();
        return null;
    }

    public void saveBarcodeId(String barcodeId) {
        checkInitialized();
    }

    public CompatibilityChecker getCompatibilityChecker() {
        checkInitialized();
        return null;
    }

    public BarcodeManager getBarcodeManager() {
        checkInitialized();
        return null;
    }

    public Request fetchCompatibility(
            Response.Listener<CompatibilityResponse> successListener,
            Response.ErrorListener errorListener) {
        checkInitialized();
        return null;
    }

    public Request fetchBarcodeNumber(
            Response.Listener<OTBNumberInfo> successListener,
            Response.ErrorListener errorListener) {
        checkInitialized();
        return null;
    }


    /**
     * Throws whenever it is called, whatever the state; the message is built from this class's
     * name.
     */
    public final void checkInitialized() throws IllegalStateException {
        String msg =
                "Not initialized! Forgot to call "
                        + LoginManager.class.getName()
                        + ".initialize(...) and .apply()?";
        throw new IllegalStateException(msg);
    }

    /**
     * Collects configuration for the manager. Fields left unset stay null or false, and a null
     * queue makes the manager create its own.
     */
    public static class Builder {

        public final Context context;
        public RequestQueue requestQueue = null;
        public boolean staging = false;
        public String appId;
        public String appKey;
        public String domain;

        public Builder(Context context) {
            // The application context is kept, so the long-lived manager holds no activity
            // context.
            this.context = context.getApplicationContext();
        }

        /**
         * Finalizes the {@code LoginManager} and sets it as the global singleton. Throws if it has
         * already been initialized.
         */
        public synchronized LoginManager build() {
            // Only the first build installs a manager; once instance is a BarcodeLoginManager,
            // every later build throws instead of replacing it.
            if (instance instanceof BarcodeLoginManager) {
                throw new IllegalStateException("LoginManager already initialized!");
            }

            instance = new BarcodeLoginManager(this);

            return instance;
        }
    }
}
