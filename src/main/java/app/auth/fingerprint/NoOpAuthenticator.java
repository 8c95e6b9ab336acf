/*
 * Authenticator for when fingerprint login can't be used: it reports unavailable, fails every
 * attempt at once with UnsupportedOperationException, and ignores cancel.
 */
package app.auth.fingerprint;

public final class NoOpAuthenticator implements Authenticator {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void authenticate(String userId, AuthenticationCallback callback) {
        callback.onError(new UnsupportedOperationException());
    }

    @Override
    public void cancel() {
    }
}
