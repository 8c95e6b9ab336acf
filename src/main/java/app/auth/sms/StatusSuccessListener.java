/*
 * Success half of the listener pair that SmsAuthStatusService creates for each status check; each
 * parsed AuthResponse goes unchanged to the ResultListener's onSuccess.
 */
package app.auth.sms;

import com.android.volley.Response;

public class StatusSuccessListener implements Response.Listener<AuthResponse> {
    public final AuthCallbacks.ResultListener callback;

    public StatusSuccessListener(SmsAuthStatusService smsAuthStatusService, AuthCallbacks.ResultListener resultListener)
    {
        this.callback = resultListener;
    }
    @Override
    public void onResponse(AuthResponse result) {
        callback.onSuccess(result);
    }
}
