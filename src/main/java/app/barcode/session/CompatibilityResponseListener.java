/*
 * Volley success callback for compatibility requests: each response, null included, goes to the
 * checker's handleResponse, which stores a valid status or otherwise reports a failure.
 */
package app.barcode.session;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;

import com.android.volley.Response;

public class CompatibilityResponseListener
        implements Response.Listener<CompatibilityResponse> {
    public final CompatibilityChecker compatibilityChecker;

    public CompatibilityResponseListener(CompatibilityChecker compatibilityChecker) {
        this.compatibilityChecker = compatibilityChecker;
    }

    @Override
    public void onResponse(CompatibilityResponse response) {
        compatibilityChecker.handleResponse(response);
    }
}
