package app.auth.sms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;

import sms.auth.analytics.AuthAnalytics;

/**
 * {@code SmsAuthManager} represents the main entry point for SMS Auth API. It defines several API
 * methods for configuring the SMS Auth service. Developers must use the {@link SmsAuthManagerBuilder}
 * provided by {@link #builder(Context)} to instantiate a new {@code SmsAuthManager} instance.
 * After having set desired parameters in the builder, use its {@link SmsAuthManagerBuilder#build()}
 * method.
 */
public class SmsAuthManager {
    /**
     * Builder class for {@code SmsAuthManager}s.
     */
    public static class SmsAuthManagerBuilder {
        /**
         * Holds the application context, so the builder does not keep an Activity alive.
         */
        public final Context context;
        public AuthCallbacks api;
        public RequestQueue requestQueue;
        public AuthAnalytics settings;

        public String domain;

        public String authToken;

        public String appId;

        public String appKey;

        public String clientId;

        public boolean debugEnabled;

        public String noticeUrl;

        private SmsAuthManagerBuilder(@NonNull Context context) {
            // Ensure no memory leaks happen.
            this.context = context.getApplicationContext();
        }

        /**
         * Constructs the {@code SmsAuthManager} with the given parameters and initializes it.
         *
         * @return {@code SmsAuthManager}
         * @throws IllegalStateException when the {@code SmsAuthManager} has already been
         *                               initialized.
         */
        public SmsAuthManager build() {
            synchronized (SmsAuthManager.class) {
                // Initialize SmsAuthSession.
                if(SmsAuthManager.sInstance instanceof SmsAuthSession)
                    throw new IllegalStateException("SmsAuthManager already initialized!");
                else
                    sInstance = new SmsAuthSession(this);

                // sInstance now holds the session, so any later build from any builder throws.
                return SmsAuthManager.sInstance;
            }
        }
    }

    /**
     * Returns a new builder instance for creating a new {@code SmsAuthManager}.
     *
     * @param context {@link Context} whose application context is kept by the builder.
     * @return {@link SmsAuthManagerBuilder} builder instance.
     * @see SmsAuthManagerBuilder#build()
     */
    public static SmsAuthManagerBuilder builder(Context context) {
        // Every call returns a fresh builder, but only the first build() in the process succeeds.
        return new SmsAuthManagerBuilder(context);
    }

    /**
     * The instance reference of the singleton. *
     */
    public volatile static SmsAuthManager sInstance = new SmsAuthManager();

    /**
     * Throws an exception telling that the {@code SmsAuthManager} singleton has not been
     * initialized.
     */
    public static void checkInitialized() throws IllegalStateException {
        // Throws unconditionally. On the bare instance in sInstance, every method that calls this
        // throws, and its return is never reached.
        throw new IllegalStateException("Not initialized! Forgot to call " + SmsAuthManager.class.getName() + ".initialize(...) and .apply()?");
    }

    /**
     * Protected so a subclass can replace the bare instance through build().
     */
    protected SmsAuthManager() {
    }

    /**
     *
     * @return the {@link AuthCallbacks} instance.
     * @see AuthCallbacks
     */
    public AuthCallbacks getApi() {
        checkInitialized();
        return null;
    }

    /**
     * @return Returns whether the SmsAuthManager was already initialized.
     */
    public boolean isInitialized() {
        // On the bare instance this throws, so it cannot be used to probe state before build().
        checkInitialized();
        return false;
    }

    /**
     * Returns the configured/initialized {@link AuthAnalytics}, which is initialized inside the {@code SmsAuthManager}.
     *
     * @return the configured/initialized {@link AuthAnalytics}, which is initialized inside the {@code SmsAuthManager}.
     */
    public AuthAnalytics getSettings() {
        checkInitialized();
        return null;
    }

    /**
     * Change the token used for the api requests.
     * @param authToken The new token to use when making requests.
     */
    public void setAuthToken(String authToken)
    {
        checkInitialized();
    }

    public void checkAuthStatus(final AuthCallbacks.ResultListener callback)
    {
        checkInitialized();
    }

    /*
    *   Returns the auth token that will be used for authentication
     */
    public String getAuthToken()
    {
        checkInitialized();
        return null;
    }

    /*
    *   Returns the current device id that is being used
     */
    public String getDeviceId()
    {
        // Unlike the other accessors, this does not throw on the bare instance; it returns null.
        return null;
    }
}
