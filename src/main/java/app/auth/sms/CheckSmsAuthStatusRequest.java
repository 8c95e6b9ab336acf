/*
 * Builds the status-check call: a POST to the check-status path that adds no body parameters of
 * its own. It carries only the header and parameters that SmsAuthBaseRequest copies from the
 * config.
 */
package app.auth.sms;

import androidx.annotation.NonNull;

import com.android.volley.Response;

/**
 * The request class to checking the authentication status
 */
public class CheckSmsAuthStatusRequest extends SmsAuthBaseRequest {
    public CheckSmsAuthStatusRequest(@NonNull SmsAuthConfig config, @NonNull Response.Listener<AuthResponse> listener,
                              @NonNull Response.ErrorListener errorListener) {
        super(config, listener, errorListener);
        setMethod(Method.POST);
        setUrlPath("/engine/api/PointPartner/CheckSMSAuthStatus/20181024");
    }
}
