/*
 * Adapts Volley's error callback to an AuthCallbacks.ResultListener, passing each VolleyError
 * unchanged to onFailure.
 */
package app.auth.sms;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {
    public final AuthCallbacks.ResultListener callback;

    public ErrorResponseListener(SmsAuthStatusService smsAuthStatusService, AuthCallbacks.ResultListener resultListener) {
        this.callback = resultListener;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        // The listener is called without a check, so it must be non-null.
        callback.onFailure(requestError);
    }
}
