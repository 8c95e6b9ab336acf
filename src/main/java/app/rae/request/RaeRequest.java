package app.rae.request;

import android.util.Log;

import jp.co.valvilio.api.core.BaseRequest;

import q0.b.b.l;
import q0.b.b.q;
import q0.b.b.v;
import q0.d.a.e.y.y;

public abstract class RaeRequest<T> extends BaseRequest<T> {
    public RaeRequest(RaeClient raeClient, q.b<T> requesterCallback, q.a requesterErrorListener) {
        super(requesterCallback, requesterErrorListener);
        setDomain(raeClient.domain);
    }

    /**
     * Returns the input unchanged unless its body parses into a RaeApiError; any other parse
     * failure is only logged.
     */
    public v parseNetworkError(v volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.b != null) {
            try {
                String str = new String(volleyError.networkResponse.b, getResponseCharset(volleyError.networkResponse).name());
                // an error body in RAE format surfaces as RaeApiError
                y.a(new q0.d.d.v().a(str).i());
            } catch (RaeApiError volleyError2) {
                // Rewrapped so the error carries this request, the network response and the
                // original error as cause.
                return new RaeApiError(volleyError2.code, volleyError2.message, this, volleyError.networkResponse, volleyError2);
            } catch (Exception e) {
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }
        return volleyError;
    }

    public T parseResponse(l networkResponse) throws Exception {
        try {
            return super.parseResponse(networkResponse);
        } catch (RaeApiError volleyError) {
            throw new RaeApiError(volleyError.code, volleyError.message, this, networkResponse, volleyError);
        }
    }
}
