/*
 * Base for token providers, typed by the provider's raw result T. Subclasses must request tokens,
 * look up tracking IDs and convert T to and from a string, while refresh and cancel throw
 * UnsupportedOperationException unless overridden.
 */
package app.auth.token;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

public abstract class TokenProvider<T> {
    public abstract ExpiringToken<T> requestToken(RequestQueue requestQueue, String username, String password)
            throws VolleyError;

    public abstract String getTrackingId(RequestQueue requestQueue, String token);

    public abstract String serialize(T tokenResult);

    public abstract T deserialize(String serialized);

    public ExpiringToken<T> refreshToken(RequestQueue requestQueue, T result)
            throws VolleyError, UnsupportedOperationException
    {
        // The message names the runtime subclass through getClass().
        throw new UnsupportedOperationException(getClass() + ".refreshToken() not supported");
    }

    public void cancelToken(RequestQueue requestQueue, String accessToken, T result) throws VolleyError, UnsupportedOperationException {
        throw new UnsupportedOperationException(getClass() + ".cancelToken() not supported");
    }
}
