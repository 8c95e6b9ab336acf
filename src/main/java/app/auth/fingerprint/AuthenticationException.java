/*
 * Login exception for a failed fingerprint attempt that carries the platform's error message as
 * its message.
 */
package app.auth.fingerprint;

import app.core.LoginException;

public class AuthenticationException extends LoginException {
    public AuthenticationException(int responseCode, String errorMessage) {
        super(errorMessage);
    }
}
