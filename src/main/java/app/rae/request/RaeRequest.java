/*
 * Base class for the service requests. It sets the domain from the client and turns a JSON error
 * body on a failed response into a RaeApiError. It also attaches the HTTP response and the request
 * to any RaeApiError raised while parsing a success body.
 */
package app.rae.request;

import android.util.Log;

import jp.co.valvilio.api.core.BaseRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParser;

public abstract class RaeRequest<T> extends BaseRequest<T> {
    public RaeRequest(RaeClient raeClient, Response.Listener<T> requesterCallback, Response.ErrorListener requesterErrorListener) {
        super(requesterCallback, requesterErrorListener);
        setDomain(raeClient.domain);
    }

    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Without a response body there is nothing to parse, so the original error is returned as
        // is.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                String str = new String(volleyError.networkResponse.data, getResponseCharset(volleyError.networkResponse).name());
                // an error body in RAE format surfaces as RaeApiError
                RaeApiError.check(new JsonParser().parse(str).getAsJsonObject());
            } catch (RaeApiError volleyError2) {
                // Rebuilt so that the error carries this request and the HTTP response, with the
                // error from check as cause.
                return new RaeApiError(volleyError2.code, volleyError2.message, this, volleyError.networkResponse, volleyError2);
            } catch (Exception e) {
                // A body that cannot be decoded or is not a JSON object is logged here. It then
                // falls through to return the original error, just like an object without an error
                // field.
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }
        return volleyError;
    }

    public T parseResponse(NetworkResponse networkResponse) throws Exception {
        try {
            return super.parseResponse(networkResponse);
        } catch (RaeApiError volleyError) {
            // Adds the request and the response to the error raised by the string parser, keeping
            // that error as cause.
            throw new RaeApiError(volleyError.code, volleyError.message, this, networkResponse, volleyError);
        }
    }
}
