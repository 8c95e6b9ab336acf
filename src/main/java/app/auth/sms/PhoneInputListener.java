package app.auth.sms;

/**
 * Implemented by the activity hosting PhoneNumberFragment.
 */
public interface PhoneInputListener {
    /**
     * Called with the entered phone number when the send button is tapped.
     */
    void onSubmit2(String phoneNumber);

    /**
     * Called when the help text of the phone number page is tapped.
     */
    void onHelpClicked();
}
