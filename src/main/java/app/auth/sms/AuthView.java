package app.auth.sms;

/**
 * The SMS Auth screen as the presenter drives it. The int arguments are the step that produced
 * the result: 1 status check, 2 phone number, 3 PIN code.
 */
public interface AuthView {
    void setEnabled(boolean enabled);

    void showMessage(int step);

    void showTitle(int step);

    void showIcon(int step);

    void showTerms();

    void showLoading();

    void hideLoading();

    void showKeyboard();

    void hideKeyboard();

    void goBack();

    void dismiss();

    void clearInput();

    void startCountdown();

    void showPinInputPage();

    void navigateNext();

    void enableResend();

    void finishAuth();

    void showSuccess();

    void showError();

    void restartFlow();
}
