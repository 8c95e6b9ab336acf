package app.core;

/**
 * Base exception of the login component.
 */
public class LoginException extends Exception {
    /**
     * The message may be null, since IntentLoginException passes none.
     */
    public LoginException(String message) {
        super(message);
    }

    /**
     * Keeps the cause so callers can inspect the underlying failure.
     */
    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
