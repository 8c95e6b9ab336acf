package app.barcode.session;

import q0.b.b.q;
import q0.b.b.v;

/**
 * Routes request failures to the checker. The error value itself is not inspected.
 */
public class CompatibilityErrorListener implements q.a {
    public final CompatibilityChecker compatibilityChecker;

    public CompatibilityErrorListener(CompatibilityChecker compatibilityChecker) {
        this.compatibilityChecker = compatibilityChecker;
    }

    @Override
    public void a(v error) {
        compatibilityChecker.handleError(error);
    }
}
