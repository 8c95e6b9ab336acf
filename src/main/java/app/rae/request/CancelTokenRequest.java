/*
 * Builds a token cancel call to the engine/token_cancel path that carries the client credentials
 * and the access token, and ignores the response body.
 */
package app.rae.request;

import com.android.volley.Response;

public final class CancelTokenRequest extends RaeRequest<Void> {
    public CancelTokenRequest(RaeClient raeClient, String accessToken, Response.Listener<Void> callback, Response.ErrorListener errorListener) {
        super(raeClient, callback, errorListener);
        setMethod(1);
        setUrlPath("engine/token_cancel");
        setBodyParam("client_id", raeClient.clientId);
        setBodyParam("client_secret", raeClient.clientSecret);
        setBodyParam("access_token", accessToken);
    }
    /**
     * Always yields null, so on success the listener receives no data.
     */
    public Void parseResponse(String str) throws Exception {
        return null;
    }
}
