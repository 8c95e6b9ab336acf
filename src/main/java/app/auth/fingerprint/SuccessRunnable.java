/*
 * Runs on the main thread after the server has accepted the user id, and reports success only if
 * its captured signal is still the owner's current one. A cancelled or replaced attempt therefore
 * stays silent. Under the owner's lock it ends the attempt, which frees authenticate for another
 * call, and then calls onSuccess.
 */
package app.auth.fingerprint;

import android.os.CancellationSignal;
import android.util.Log;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class SuccessRunnable implements Runnable {
    public final FingerprintAuthenticator owner;
    public final CancellationSignal cancellationSignal;
    public final Authenticator.AuthenticationCallback callback;

    @Override
    public void run() {
        if (cancellationSignal == owner.cancellationSignal) {
            try {
                owner.lock.lock();
                FingerprintAuthenticator.LOG.log(Log.DEBUG, "Authentication success");
                owner.cancelAuthentication();
                callback.onSuccess();
            } finally {
                owner.lock.unlock();
            }
        }
    }
}
