/*
 * Volley error listener that stops the given request queue on any error, without looking at the
 * error itself. The field named callback holds that queue.
 */
package app.store;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {
    public final RequestQueue callback;

    public ErrorListener(RequestQueue callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.stop();
    }
}
