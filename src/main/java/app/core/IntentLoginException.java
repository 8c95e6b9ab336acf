package app.core;

import android.content.Intent;

/**
 * A {@link LoginException} that carries an {@link Intent}.
 */
public class IntentLoginException extends LoginException {
    /**
     * Public and mutable, and null after construction, so readers must check it or set it first.
     */
    public Intent intent;

    protected IntentLoginException() {
        super(null);
    }
}
