package app.barcode.session;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;

import q0.b.b.q;

/**
 * Passes each response to the checker, which itself treats null or non-SUCCESS responses as
 * errors.
 */
public class CompatibilityResponseListener
        implements q.b<CompatibilityResponse> {
    public final CompatibilityChecker compatibilityChecker;

    public CompatibilityResponseListener(CompatibilityChecker compatibilityChecker) {
        this.compatibilityChecker = compatibilityChecker;
    }

    @Override
    public void a(CompatibilityResponse response) {
        compatibilityChecker.handleResponse(response);
    }
}
