package app.auth.sms;

/**
 * Implemented by the activity hosting PinInputFragment.
 */
public interface PinInputListener {
    /**
     * Called with the entered PIN code when the send button is tapped.
     */
    void onSubmit(String pinCode);

    /**
     * Called when the user asks for a new code, which goes back to the phone number page.
     */
    void onResendClicked();
}
