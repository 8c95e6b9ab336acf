package analytics.internal;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Collections;
import java.util.Map;

/**
 * Calls the collector only for the cookie it sets: the body is ignored and the cookie lands in the
 * default CookieHandler, which the tracker installed.
 */
public final class CookieRequest extends Request<Void> {

    public final Map<String, String> headers;
    public final Response.Listener<Void> listener;

    public CookieRequest(int method, Map<String, String> headers, String url, Response.Listener<Void> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Void response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
