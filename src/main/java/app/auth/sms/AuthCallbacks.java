package app.auth.sms;

import com.android.volley.VolleyError;

/**
 * The SMS Auth API as the flow uses it: a status check whose answer goes to a ResultListener.
 */
public interface AuthCallbacks {

    void checkAuthStatus(ResultListener resultListener);

    /**
     * Receives the parsed response of a request, or the Volley error when it failed.
     */
    interface ResultListener {
        void onSuccess(AuthResponse response);

        void onFailure(VolleyError error);
    }
}
