/*
 * Base for authenticated API requests. The constructor points the request at the configured domain
 * and adds the Authorization header. Both parse hooks turn API errors into ApiException, with this
 * request and the network response attached. Subclasses set the method, path and body parsing.
 */
package rpc.api.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

import common.api.ApiRequest;

public abstract class BaseApiRequest<T> extends BaseRequest<T> implements ApiRequest {
    public BaseApiRequest(ApiConfig config, Response.Listener<T> callback, Response.ErrorListener errorListener) {
        super(callback, errorListener);

        this.setDomain(config.domain);

        // set authorization HTTP header
        this.setHeader("Authorization", "OAuth2 " + config.authToken);
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Without a body there is nothing to inspect, and the original error is returned.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                // The body is decoded with the response's charset and must be a JSON object;
                // checkError throws only when it holds "error".
                String str = new String(
                        volleyError.networkResponse.data,
                        getResponseCharset(volleyError.networkResponse).name());
                JsonElement je = new JsonParser().parse(str);
                JsonObject jo = je.getAsJsonObject();
                ApiException.checkError(jo);
            } catch (ApiException apiEx) {
                // The replacement keeps the original network response and takes the API exception
                // as its cause.
                volleyError = new ApiException(
                        apiEx.code,
                        apiEx.message,
                        this,
                        volleyError.networkResponse,
                        apiEx);
            } catch (Exception ex) {
                // just to capture error message for debugging, but don't affect normal execution
                Log.w(this.getClass().getSimpleName(), "Error while parsing error: " + ex.toString());
            }
        }
        // Returns the original error unless the body named an API error.
        return volleyError;
    }

    @Override
    public T parseResponse(NetworkResponse response) throws Exception {
        try {
            // Only ApiException is rewrapped, to attach this request and its network response;
            // other exceptions pass through unchanged.
            return super.parseResponse(response);
        } catch (ApiException apiEx) {
            throw new ApiException(
                    apiEx.code,
                    apiEx.message,
                    this,
                    response,
                    apiEx);
        }
    }
}
