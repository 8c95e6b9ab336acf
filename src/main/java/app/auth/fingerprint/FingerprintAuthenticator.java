/*
 * Runs fingerprint login in two stages: the platform sensor recognizes a finger, then the user id
 * is sent to the server on a background thread, and the outcome is posted back to the main thread.
 * A non-null cancellationSignal marks an attempt in progress. authenticate sets it, and
 * cancelAuthentication cancels and clears it under the lock, which SuccessRunnable and
 * FailureRunnable also take. Those runnables act only while the signal they captured is still the
 * current one, so a server answer for a cancelled or superseded attempt is dropped.
 */
package app.auth.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.core.ApiClient;
import app.core.StringResources;
import app.store.Logger;
import app.ui.dimens.events.BannerLoaderFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements Authenticator {
    public final static Logger LOG = new Logger("Fingerprint");

    public final Context context;
    public final ApiClient authServer;

    public final FingerprintManager fingerprintManager;

    /**
     * Created as a single-thread executor, so server calls run one at a time, in the order they
     * were submitted.
     */
    public final Executor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by authenticate and cleared by cancelAuthentication. SuccessRunnable and FailureRunnable
     * compare it with their own signal to tell whether their attempt is still current.
     */
    public CancellationSignal cancellationSignal = null;

    /**
     * Reentrant, so the runnables can call cancelAuthentication while they hold it, even though
     * that method locks again.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public FingerprintAuthenticator(Context context, ApiClient authServer) {
        // getSystemService gives null where the device has no fingerprint service; isAvailable
        // checks for that before any other use.
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.context = context;
        this.authServer = authServer;
        this.fingerprintManager = fingerprintManager;
        this.executor = executor;
    }

    @Override
    public boolean isAvailable() {
        // All four must hold: the service exists, USE_FINGERPRINT is granted, a sensor is present,
        // and at least one finger is enrolled.
        return fingerprintManager != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void cancel() {
        // With no attempt running, nothing is logged or cancelled.
        if (cancellationSignal != null) {
            LOG.log(Log.INFO, "Authentication aborted");
            cancelAuthentication();
        }
    }

    /**
     * Cancelling the platform signal stops the sensor, and clearing the field lets the next
     * authenticate call start. With no attempt running it does nothing.
     */
    public final void cancelAuthentication() {
        try {
            lock.lock();
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void authenticate(final String userId, final AuthenticationCallback callback) {
        try {
            lock.lock();
            // Both refusals report through onError synchronously, on the caller's thread, while
            // the lock is held.
            if (!isAvailable()) {
                callback.onError(new IllegalStateException("Fingerprint is not supported"));
                return;
            }
            // Only one attempt runs at a time: a second call before the first ends is rejected
            // instead of replacing it.
            if (cancellationSignal != null) {
                callback.onError(new IllegalStateException("Fingerprint authentication already in progress"));
                return;
            }

            LOG.log(Log.DEBUG, "#startAuthentication(userId:", userId, ")");

            // Set before the platform call so that a concurrent authenticate is refused and the
            // runnables have this attempt's signal to compare with.
            cancellationSignal = new CancellationSignal();
            FingerprintManager.AuthenticationCallback fpCallback = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // Cancelling the signal, as cancelAuthentication does, reports this code; such
                    // an attempt ends silently without onError.
                    if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return; // operation was canceled
                    }
                    LOG.log(Log.ERROR, "Error code:", errMsgId, ", message", errString, ")");
                    // Any other error is final for the attempt: the attempt is cleared so a new
                    // one can begin, then reported as an AuthenticationException with the
                    // platform's message.
                    cancelAuthentication();
                    callback.onError(new AuthenticationException(errMsgId, errString.toString()));
                }

                @Override
                public void onAuthenticationFailed() {
                    // A rejected finger is not final: the sensor keeps listening, so the client
                    // only gets a hint through onHelp and the attempt stays in progress.
                    BannerLoaderFactory.sendVerificationResult(context, "failed");

                    LOG.log(Log.ERROR, "Fingerprint rejected");
                    callback.onHelp(context.getString(StringResources.user__fingerprint_not_recognized));
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    LOG.log(Log.DEBUG, "Recoverable issue code:", helpMsgId, ", message:", helpString, ")");
                    // A recoverable issue: the platform's text is passed on and the attempt goes
                    // on.
                    callback.onHelp(helpString.toString());
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    LOG.log(Log.INFO, "Fingerprint recognized");
                    // onRecognized comes before the server round trip; onSuccess or onError
                    // follows later from a runnable.
                    callback.onRecognized();
                    // the signal of this attempt, checked again once the server has answered
                    final CancellationSignal signal = cancellationSignal;
                    LOG.log(Log.DEBUG, "Authenticating on server");
                    // The server call blocks, so it runs on the executor and not on the thread
                    // that delivers the platform callbacks.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            authenticateOnServer(FingerprintAuthenticator.this, userId, signal, callback);
                        }
                    });
                }
            };
            // Starts the sensor with no crypto object, so recognition alone decides the first
            // stage. The signal lets cancelAuthentication stop it.
            fingerprintManager.authenticate(null, cancellationSignal, 0, fpCallback, null);
        } finally {
            lock.unlock();
        }

    }

    /**
     * Runs on the executor thread. A normal return from authServer.authenticate counts as success
     * and any Exception as failure. Either way, the result is posted to the main thread together
     * with the attempt's signal, and the runnable decides there whether it still applies.
     */
    public static void authenticateOnServer(FingerprintAuthenticator authenticator, String userId,
                                            CancellationSignal signal, AuthenticationCallback callback) {
        try {
            authenticator.authServer.authenticate(userId);
            authenticator.mainHandler.post(new SuccessRunnable(
                    authenticator,
                    signal,
                    callback));
        } catch (Exception e) {
            authenticator.mainHandler.post(new FailureRunnable(
                    authenticator,
                    signal,
                    e,
                    callback));
        }
    }
}
