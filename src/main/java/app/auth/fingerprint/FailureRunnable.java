/*
 * Runs on the main thread after the server call fails, and reports the error only if its captured
 * signal is still the owner's current one. A cancelled or replaced attempt therefore stays silent.
 * Under the owner's lock it logs the error, ends the attempt so a new one may start, and then
 * calls onError.
 */
package app.auth.fingerprint;

import android.os.CancellationSignal;
import android.util.Log;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class FailureRunnable implements Runnable {
    public final FingerprintAuthenticator owner;
    public final CancellationSignal cancellationSignal;
    public final Exception error;
    public final Authenticator.AuthenticationCallback callback;

    @Override
    public void run() {
        if (cancellationSignal == owner.cancellationSignal) {
            try {
                owner.lock.lock();
                FingerprintAuthenticator.LOG.log(Log.ERROR, "Authentication failed", error);
                owner.cancelAuthentication();
                callback.onError(error);
            } finally {
                owner.lock.unlock();
            }
        }
    }
}
