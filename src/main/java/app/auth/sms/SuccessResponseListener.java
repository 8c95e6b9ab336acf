/*
 * Passes every parsed AuthResponse as it is to the onSuccess method of the ResultListener supplied
 * at construction.
 */
package app.auth.sms;

import com.android.volley.Response;

public class SuccessResponseListener implements Response.Listener<AuthResponse> {
    public final AuthCallbacks.ResultListener callback;

    public SuccessResponseListener(SmsAuthStatusService smsAuthService, AuthCallbacks.ResultListener resultListener)
    {
        this.callback = resultListener;
    }
    @Override
    public void onResponse(AuthResponse result) {
        callback.onSuccess(result);
    }
}
