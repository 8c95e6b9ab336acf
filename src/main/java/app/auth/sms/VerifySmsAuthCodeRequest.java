/*
 * Builds the verify-code call: a POST to the verify path that adds the entered code, under the
 * body key code, to the common parameters.
 */
package app.auth.sms;

import androidx.annotation.NonNull;

import com.android.volley.Response;

/**
 * The request class to verify the sms auth pin code
 */
public class VerifySmsAuthCodeRequest extends SmsAuthBaseRequest {
    public VerifySmsAuthCodeRequest(@NonNull SmsAuthConfig config, @NonNull Response.Listener<AuthResponse> listener,
                             @NonNull Response.ErrorListener errorListener, @NonNull String code) {
        super(config, listener, errorListener);
        setMethod(Method.POST);
        setUrlPath("/engine/api/PointPartner/VerifySMSAuthCode/20181024");
        // The code is sent as the string passed in, so any leading zeros the caller kept are sent
        // too.
        setBodyParam("code", code);
    }
}
