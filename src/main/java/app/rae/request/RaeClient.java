/*
 * Holds the base URL and client credentials copied from a Settings2 at construction, and creates
 * token and token cancel requests bound to them. Changing the Settings2 fields afterwards does not
 * affect an existing client.
 */
package app.rae.request;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;

import com.android.volley.Response;

public class RaeClient {
    public final String clientId;
    public final String clientSecret;
    public final String domain;

    public RaeClient(RaeClient.Settings2 raeSettings) {
        this.domain = raeSettings.baseUrl;
        this.clientId = raeSettings.clientId;
        this.clientSecret = raeSettings.clientSecret;
    }

    public BaseRequest<TokenResult> newTokenRequest(TokenParam tokenParam, Response.Listener<TokenResult> callback, Response.ErrorListener errorListener) {
        // The TokenRequest constructor validates tokenParam, so this call can throw
        // IllegalArgumentException before any request exists.
        return new TokenRequest(this, tokenParam, callback, errorListener);
    }

    public BaseRequest<Void> newCancelRequest(String accessToken, Response.Listener<Void> callback, Response.ErrorListener errorListener) {
        return new CancelTokenRequest(this, accessToken, callback, errorListener);
    }

    public static class Settings2 {
        /**
         * clientId and clientSecret stay null until set, and clients copy whatever values are
         * present at construction.
         */
        public String baseUrl = "https://api.example";
        public String clientId = null;
        public String clientSecret = null;
    }
}
