/*
 * Drives a phone-number and PIN-code verification flow. It checks user input, queues requests and
 * maps each server reply or network error onto calls on the view and the tracking object. Each
 * ResultListener field is tied to one step number (1, 2 or 3) and sends its successes to
 * handleResponse, which first requires resultStatus SUCCESS and then branches on the auth status
 * and the step. sendPhoneNumber and verifyPin call setEnabled(true) before queuing a request, and
 * each listener callback calls setEnabled(false) when a reply or error arrives. Both sending
 * methods require service to be an SmsAuthStatusService.
 */
package app.auth.sms;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.core.BaseRequest;
import sms.auth.analytics.AuthAnalytics;

public class PhoneAuthPresenter implements AuthMarker {
    /**
     * The three collaborators are set once in the constructor and shared by all listeners and
     * methods; none is checked for null, so a null argument fails at its first use.
     */
    public final AuthView            view;
    public final AuthCallbacks       service;
    public final AuthAnalytics       navigator;

    /**
     * Step-1 listener: a reply disables the view, then handleResponse evaluates it as step 1.
     */
    public AuthCallbacks.ResultListener firstCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onSuccess(AuthResponse authResponse) {
            view.setEnabled(false);
            handleResponse(authResponse, 1);
        }

        @Override
        public void onFailure(VolleyError vError) {
            view.setEnabled(false);

            // A NoConnectionError gets showMessage even when it also carries a 503 response, because the
            // instanceof check runs first. Only the remaining errors are tested for 503, and
            // whatever is left gets showIcon.
            if (vError instanceof NoConnectionError) view.showMessage(1);

            else if (isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(1);
        }
    };

    /**
     * Step-2 listener, the one sendPhoneNumber wraps into its request; it mirrors the step-1
     * listener with step 2, so a connection error leads to showMessage(2), a 503 to showTerms and
     * any other error to showIcon(2).
     */
    public AuthCallbacks.ResultListener secondCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onSuccess(AuthResponse authResponse) {
            view.setEnabled(false);
            handleResponse(authResponse, 2);
        }

        @Override
        public void onFailure(VolleyError vError) {
            view.setEnabled(false);

            if (vError instanceof NoConnectionError) view.showMessage(2);

            else if (isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(2);
        }
    };

    /**
     * Step-3 listener, wrapped by verifyPin; it checks errors in the same order, and in all three
     * listeners a 503 calls showTerms with no step number.
     */
    public AuthCallbacks.ResultListener thirdCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onSuccess(AuthResponse authResponse) {
            view.setEnabled(false);

            handleResponse(authResponse, 3);

        }

        @Override
        public void onFailure(VolleyError vError) {
            view.setEnabled(false);

            if (vError instanceof NoConnectionError) view.showMessage(3);

            else if(isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(3);
        }
    };

    public PhoneAuthPresenter(AuthCallbacks service, AuthView view, AuthAnalytics navigator) {
        this.service = service;
        this.view = view;
        this.navigator = navigator;
    }

    /**
     * True only for a non-null string of length one or more; a string of spaces such as " " counts
     * as non-empty.
     */
    public final boolean isNotEmpty(String value) {
        return value != null && value.length() != 0;
    }

    /**
     * Works in two stages. Only resultStatus "SUCCESS" goes on to the auth-status stage;
     * "MAINTENANCE" calls showTitle(step), and a null reply, an empty status or any other value,
     * including a differently cased "success", ends in showIcon(step). Example: resultStatus
     * SUCCESS with authStatus WRONG_CODE at step 3 calls enableResend and trackInvalidPinCode.
     */
    public final void handleResponse(AuthResponse authResponse, int step) {

        // This guard must stay before the switch, because a Java switch on a null String throws
        // NullPointerException.
        if (authResponse == null || !isNotEmpty(authResponse.resultStatus)) {
            view.showIcon(step);
            return;
        }

        switch (authResponse.resultStatus) {
            case "SUCCESS":
                // Server does has a valid response structure
                // proceed on evaluating auth status;
                break;
            case "MAINTENANCE":
                view.showTitle(step);
                return;
            case "BUSINESS_ERROR":
            case "INPUT_ERROR":
            case "SYSTEM_ERROR":
            default:
                view.showIcon(step);
                return;
        }

        // A null or empty auth status skips the switch and reaches showIcon(step) in the else
        // branch.
        if (isNotEmpty(authResponse.getAuthStatus())) {

            switch (authResponse.getAuthStatus()) {
                // Steps 1 and 2 dismiss the view; step 3 starts the countdown and records a
                // session timeout; any other step number does nothing.
                case "NEED_AUTHENTICATION": {
                    switch (step) {
                        case 1: {
                            view.dismiss();
                            break;
                        }
                        case 2: {
                            view.dismiss();
                            break;
                        }
                        case 3: {
                            view.startCountdown();
                            navigator.trackSessionTimeout();
                            break;}
                        default: break;
                    }
                    break;
                }
                // This status, NO_NEED_AUTHENTICATION, INVALID_PHONE_NUMBER, VERIFIED, WRONG_CODE
                // and PREVIOUS_REQUEST_ONGOING act the same at every step; of the branches that
                // track, only PREVIOUS_REQUEST_ONGOING and AUTHENTICATION_OFF pass the step on.
                case "NEED_VERIFICATION": {
                    view.showPinInputPage();
                    break;
                }
                // Step 1 restarts the flow without tracking, while steps 2 and 3 clear the input
                // and pass their own step number to trackAuthenticationOff.
                case "AUTHENTICATION_OFF": {
                    switch (step) {
                        case 1: {
                            view.restartFlow();
                            break;
                        }
                        case 2: {
                            view.clearInput();
                            navigator.trackAuthenticationOff(step);
                            break;
                        }
                        case 3: {
                            view.clearInput();
                            navigator.trackAuthenticationOff(step);
                            break;
                        }
                        default: break;
                    }
                    break;
                }
                case "NO_NEED_AUTHENTICATION": {
                    view.restartFlow();
                    break;
                }
                case "INVALID_PHONE_NUMBER": {
                    view.navigateNext();
                    navigator.trackInvalidPhoneNumber();
                    break;
                }
                // showSuccess runs for every step before the step-specific action, so a step
                // outside 1 to 3 gets only showSuccess.
                case "AUTHENTICATED": {
                    view.showSuccess();

                    switch (step){
                        case 1: {
                            view.restartFlow();
                            break;
                        }
                        case 2: {
                            view.hideLoading();
                            break;
                        }
                        case 3: {
                            view.hideKeyboard();
                            navigator.trackAuthComplete();
                            break;
                        }
                    }

                    break;
                }
                case "VERIFIED": {
                    view.showSuccess();
                    view.hideKeyboard();
                    navigator.trackAuthComplete();
                    break;
                }
                // Only a lock type equal to "AUDIT_LOCK" takes the audit path; a null, empty or
                // any other lock type goes to trackAuthLockView and showKeyboard. In both paths
                // tracking runs before the view call.
                case "LOCKED": {
                    if (isNotEmpty(authResponse.getLockType())
                            && "AUDIT_LOCK".equals(authResponse.getLockType())) {
                        navigator.trackAuditLockView();
                        view.goBack();
                    } else {
                        navigator.trackAuthLockView();
                        view.showKeyboard();
                    }
                    break;
                }
                case "WRONG_CODE": {
                    view.enableResend();
                    navigator.trackInvalidPinCode();
                    break;
                }
                case "PREVIOUS_REQUEST_ONGOING": {
                    view.finishAuth();
                    navigator.trackPreviousRequestError(step);
                    break;
                }
                // Any auth status not listed above, compared case-sensitively, is handled like an
                // error with showIcon(step).
                default: {
                    view.showIcon(step);
                    break;
                }
            }

        } else {
            view.showIcon(step);
        }
    }

    /**
     * A null pinCode throws NullPointerException at replaceAll.
     */
    public void verifyPin(String pinCode) {

        // Non-digits are removed before the length check, so "12-34" becomes "1234" and is
        // accepted, while "12345" has five digits and is rejected; only four or six digits pass.
        String clearedPinCode = pinCode.replaceAll("[^0-9]", "").trim();

        boolean isValidInput = clearedPinCode.length() == 4
                || clearedPinCode.length() == 6;

        if (isValidInput) {
            // The view is enabled before the request is queued; thirdCallback's onSuccess and
            // onFailure set it back to false.
            view.setEnabled(true);
            String pin = pinCode.replaceAll("[^0-9]", "").trim();
            AuthCallbacks.ResultListener listener = thirdCallback;
            // service must be an SmsAuthStatusService here; any other AuthCallbacks fails with
            // ClassCastException.
            SmsAuthStatusService authService = (SmsAuthStatusService) service;
            // The request comes from the service's config, with success and failure wrappers
            // around thirdCallback and the digits-only PIN; it is added to the service's
            // requestQueue, and tracking runs after queuing.
            BaseRequest request = authService.config.createVerifyCodeRequest(
                    new SuccessListener(authService, listener),
                    new FailureListener(authService, listener),
                    pin);
            authService.requestQueue.add(request);
            navigator.trackPinSendClick();
        } else {
            view.enableResend();
            navigator.trackInvalidPinCode();
        }
    }

    /**
     * Shows the error state and records a close click for the given step; the step is passed
     * through without any range check.
     */
    public void onAttemptFailed(int step) {
        view.showError();
        navigator.trackCloseClick(step);
    }

    public void sendPhoneNumber(String phoneNumber) {

        // Same cleaning as verifyPin, so a null phoneNumber throws. For example "123-4567-8901"
        // becomes "12345678901", which has exactly 11 digits and is sent, while 10 or 12 digits
        // lead to navigateNext.
        String input = phoneNumber.replaceAll("[^0-9]", "").trim();

        boolean toNextScreen = !(input.length() == 11);

        if (toNextScreen) {
            view.navigateNext();
            navigator.trackInvalidPhoneNumber();
        } else {
            view.setEnabled(true);
            String number = phoneNumber.replaceAll("[^0-9]", "").trim();
            AuthCallbacks.ResultListener listener = secondCallback;
            // Same cast requirement as verifyPin: a service that is not an SmsAuthStatusService
            // throws ClassCastException here, after setEnabled(true) has already run.
            SmsAuthStatusService authService = (SmsAuthStatusService) service;
            BaseRequest request = authService.config.createSendCodeRequest(
                    new SuccessResponseListener(authService, listener),
                    new ErrorResponseListener(authService, listener),
                    number);
            authService.requestQueue.add(request);

            navigator.trackSendClick();
        }
    }

    /**
     * True only when a response is attached and its status code is 503; a null networkResponse
     * gives false, and a null vError throws NullPointerException.
     */
    public static boolean isServiceUnavailable(VolleyError vError){
        return vError.networkResponse != null
                && vError.networkResponse.statusCode == 503;
    }
}
