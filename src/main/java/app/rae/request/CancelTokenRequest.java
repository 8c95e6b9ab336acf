package app.rae.request;

import q0.b.b.q;

public final class CancelTokenRequest extends RaeRequest<Void> {
    public CancelTokenRequest(RaeClient raeClient, String accessToken, q.b<Void> callback, q.a errorListener) {
        super(raeClient, callback, errorListener);
        setMethod(1);
        setUrlPath("engine/token_cancel");
        setBodyParam("client_id", raeClient.clientId);
        setBodyParam("client_secret", raeClient.clientSecret);
        setBodyParam("access_token", accessToken);
    }
    /**
     * The response body is ignored; this request always parses to null.
     */
    public Void parseResponse(String str) throws Exception {
        return null;
    }
}
