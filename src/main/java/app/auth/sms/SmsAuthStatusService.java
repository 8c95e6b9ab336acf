/*
 * Runs the auth status check. checkAuthStatus builds a check-status request from the config, wraps
 * the caller's ResultListener in a success listener and an error listener, and adds the request to
 * the shared RequestQueue, which sends it asynchronously.
 */
package app.auth.sms;

import com.android.volley.RequestQueue;

import jp.co.valvilio.api.core.BaseRequest;

/**
 * Service class for making the network request for the apis
 */
public class SmsAuthStatusService implements AuthCallbacks {
    public final SmsAuthConfig config;
    public final RequestQueue requestQueue;

    public SmsAuthStatusService(SmsAuthConfig config, RequestQueue requestQueue) {

        this.config = config;
        this.requestQueue = requestQueue;
    }

    @Override
    public void checkAuthStatus(ResultListener resultListener) {
        BaseRequest request = config.createCheckStatusRequest(new StatusSuccessListener(this,resultListener),
                new StatusErrorListener(this,resultListener));
        // Returns at once; the result reaches resultListener later, through onSuccess or
        // onFailure.
        requestQueue.add(request);
    }
}
