package app.auth.sms;

/**
 * Listener that passes the processing to the Activity which holds the fragment after the sms auth has been completed
 */
public interface SmsAuthCompletionListener {
    /**
     * Called when the completion button on the last screen is tapped.
     */
    void onAuthCompleted();
}
