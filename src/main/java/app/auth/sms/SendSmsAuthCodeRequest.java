/*
 * Builds the send-code call: a POST to the request-code path that adds the phone number, under the
 * key tel_no, to the common body parameters.
 */
package app.auth.sms;

import androidx.annotation.NonNull;

import com.android.volley.Response;

/**
 * The request class to send the sms auth code
 */
public class SendSmsAuthCodeRequest extends SmsAuthBaseRequest {
    public SendSmsAuthCodeRequest(@NonNull SmsAuthConfig config, @NonNull Response.Listener<AuthResponse> listener,
                           @NonNull Response.ErrorListener errorListener, @NonNull String phoneNumber) {
        super(config, listener, errorListener);
        setMethod(Method.POST);
        setUrlPath("/engine/api/PointPartner/RequestSMSAuthCode/20181024");
        // The number is sent exactly as passed; nothing here formats or checks it.
        setBodyParam("tel_no", phoneNumber);
    }
}
