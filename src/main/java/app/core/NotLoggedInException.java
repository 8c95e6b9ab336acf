/*
 * Checked LoginException; the no-argument constructor supplies a fixed message, while the others
 * pass the message and cause through.
 */
package app.core;

public class NotLoggedInException extends LoginException {
    public NotLoggedInException() {
        super("Not logged in");
    }

    public NotLoggedInException(String message) {
        super(message);
    }

    public NotLoggedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
