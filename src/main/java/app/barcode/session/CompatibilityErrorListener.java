/*
 * Volley error callback for compatibility requests: it forwards the error to the checker's
 * handleError, which reports a failed request to the fragment if the fragment still exists.
 */
package app.barcode.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CompatibilityErrorListener implements Response.ErrorListener {
    public final CompatibilityChecker compatibilityChecker;

    public CompatibilityErrorListener(CompatibilityChecker compatibilityChecker) {
        this.compatibilityChecker = compatibilityChecker;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        compatibilityChecker.handleError(error);
    }
}
