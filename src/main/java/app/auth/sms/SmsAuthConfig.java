/*
 * Unchangeable set of connection and app values shared by every SMS auth request. It is filled
 * from a builder whose public fields the caller sets directly. The constructor copies those values
 * once, so later edits to the builder do not reach an existing config. The factory methods each
 * return a new request bound to this config, and the caller must still add it to a RequestQueue
 * for it to run.
 */
package app.auth.sms;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;

public class SmsAuthConfig {
    public final String domain;
    public final String authToken;
    public final String appId;
    public final String appKey;
    public final int appVersion;
    public final String deviceId;

    /**
     * Any builder field left unset carries its default here (null for the strings, 0 for
     * appVersion), and that default goes into every request body as it is.
     */
    public SmsAuthConfig(SmsAuthConfigBuilder smsAuthConfigBuilder) {
        domain = smsAuthConfigBuilder.domain;
        authToken = smsAuthConfigBuilder.authToken;
        appId = smsAuthConfigBuilder.appId;
        appVersion = smsAuthConfigBuilder.appVersion;
        appKey = smsAuthConfigBuilder.appKey;
        deviceId = smsAuthConfigBuilder.deviceId;
    }

    public static class SmsAuthConfigBuilder {
        public String domain = null;

        public String appId = null;

        public String appKey = null;

        public String authToken = null;

        /**
         * Defaults to 0 when unset, since an int field cannot be null.
         */
        public int appVersion;

        public String deviceId;

        public SmsAuthConfigBuilder() {

        }
    }

    /**
     * Returns a status-check request, which sends only the parameters taken from this config.
     */
    public BaseRequest createCheckStatusRequest(Response.Listener<AuthResponse> callback,
                                                Response.ErrorListener errorListener) {
        BaseRequest request = new CheckSmsAuthStatusRequest(this, callback, errorListener);
        return request;
    }

    public BaseRequest createVerifyCodeRequest(Response.Listener<AuthResponse> callback,
                                               Response.ErrorListener errorListener, String code) {
        BaseRequest request = new VerifySmsAuthCodeRequest(this, callback, errorListener, code);
        return request;
    }

    public BaseRequest createSendCodeRequest(Response.Listener<AuthResponse> callback,
                                             Response.ErrorListener errorListener, String phoneNumber) {
        BaseRequest request = new SendSmsAuthCodeRequest(this, callback, errorListener, phoneNumber);
        return request;
    }
}
