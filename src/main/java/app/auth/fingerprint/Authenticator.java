/*
 * Contract for fingerprint login: check whether it can run, start one attempt for a user and get
 * its outcome through the callback, or cancel it.
 */
package app.auth.fingerprint;

public interface Authenticator {

    boolean isAvailable();

    void authenticate(String userId, AuthenticationCallback callback);

    void cancel();

    interface AuthenticationCallback {
        void onSuccess();

        void onError(Exception e);

        void onHelp(String error);

        void onRecognized();
    }

}
