package app.auth.sms;

import app.auth.sms.EventTracker;
import jp.co.valvilio.api.core.BaseRequest;
import q0.b.b.m;
import q0.b.b.v;

public class PhoneAuthPresenter implements AuthMarker {
    public final AuthView            view;
    public final AuthCallbacks       service;
    public final EventTracker        navigator;

    public AuthCallbacks.ResultListener firstCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onFailure(AuthResponse authResponse) {
            // Every result, failure or error, first calls setEnabled(false). This reverses the
            // setEnabled(true) made just before the request was queued.
            view.setEnabled(false);
            handleResponse(authResponse, 1);
        }

        @Override
        public void onError(v vError) {
            view.setEnabled(false);

            // An m error gets showMessage even when it also carries a 503 response, because the
            // instanceof check runs first. Only the remaining errors are tested for 503, and
            // whatever is left gets showIcon.
            if (vError instanceof m) view.showMessage(1);

            else if (isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(1);
        }
    };

    public AuthCallbacks.ResultListener secondCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onFailure(AuthResponse authResponse) {
            view.setEnabled(false);
            handleResponse(authResponse, 2);
        }

        @Override
        public void onError(v vError) {
            view.setEnabled(false);

            if (vError instanceof m) view.showMessage(2);

            else if (isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(2);
        }
    };

    public AuthCallbacks.ResultListener thirdCallback = new AuthCallbacks.ResultListener() {

        @Override
        public void onFailure(AuthResponse authResponse) {
            view.setEnabled(false);

            handleResponse(authResponse, 3);

        }

        @Override
        public void onError(v vError) {
            view.setEnabled(false);

            if (vError instanceof m) view.showMessage(3);

            else if(isServiceUnavailable(vError)) view.showTerms();

            else view.showIcon(3);
        }
    };

    public PhoneAuthPresenter(AuthCallbacks service, AuthView view, EventTracker navigator) {
        this.service = service;
        this.view = view;
        this.navigator = navigator;
    }

    /**
     * A string of spaces counts as not empty.
     */
    public final boolean isNotEmpty(String value) {
        return value != null && value.length() != 0;
    }

    public final void handleResponse(AuthResponse authResponse, int step) {

        // The null and empty checks must come before the switch, since a switch on a null String
        // throws NullPointerException. A missing response or empty resultStatus is shown the same
        // way as an unknown status.
        if (authResponse == null || !isNotEmpty(authResponse.resultStatus)) {
            view.showIcon(step);
            return;
        }

        switch (authResponse.resultStatus) {
            // Only "SUCCESS" goes on to the authStatus switch. "MAINTENANCE" gets showTitle, and
            // every other value, listed or not, gets showIcon.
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

        // The same guard applies to authStatus: null or empty goes to showIcon instead of reaching
        // the switch.
        if (isNotEmpty(authResponse.getAuthStatus())) {

            switch (authResponse.getAuthStatus()) {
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
                            navigator.trackNeedAuthentication();
                            break;}
                        default: break;
                    }
                    break;
                }
                case "NEED_VERIFICATION": {
                    view.onResume();
                    break;
                }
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
                case "AUTHENTICATED": {
                    view.showSuccess();

                    // A step outside 1 to 3 gets only showSuccess here.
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
                            navigator.trackVerified();
                            break;
                        }
                    }

                    break;
                }
                case "VERIFIED": {
                    view.showSuccess();
                    view.hideKeyboard();
                    navigator.trackVerified();
                    break;
                }
                case "LOCKED": {
                    // Any lock type other than exactly "AUDIT_LOCK", including null or empty,
                    // takes the plain-lock branch.
                    if (isNotEmpty(authResponse.getLockType())
                            && "AUDIT_LOCK".equals(authResponse.getLockType())) {
                        navigator.trackAuditLocked();
                        view.goBack();
                    } else {
                        navigator.trackLocked();
                        view.showKeyboard();
                    }
                    break;
                }
                case "WRONG_CODE": {
                    view.enableResend();
                    navigator.trackWrongCode();
                    break;
                }
                case "PREVIOUS_REQUEST_ONGOING": {
                    view.finishAuth();
                    navigator.trackPreviousRequestOngoing(step);
                    break;
                }
                default: {
                    view.showIcon(step);
                    break;
                }
            }

        } else {
            view.showIcon(step);
        }
    }

    public void verifyPin(String pinCode) {

        // Only ASCII 0-9 are kept, so "12-34" becomes "1234". A 4 or 6 digit result is sent; any
        // other length, such as 5, queues nothing. A null pinCode throws NullPointerException.
        String clearedPinCode = pinCode.replaceAll("[^0-9]", "").trim();

        boolean isValidInput = clearedPinCode.length() == 4
                || clearedPinCode.length() == 6;

        if (isValidInput) {
            view.setEnabled(true);
            String pin = pinCode.replaceAll("[^0-9]", "").trim();
            AuthCallbacks.ResultListener listener = thirdCallback;
            // service must be an AuthService here; any other AuthCallbacks fails with
            // ClassCastException.
            AuthService authService = (AuthService) service;
            BaseRequest request = authService.api.createPinCodeRequest(
                    new PinCodeResponseListener(authService, listener),
                    new PinCodeErrorListener(authService, listener),
                    pin);
            authService.requestQueue.add(request);
            navigator.trackPinCodeSent();
        } else {
            view.enableResend();
            navigator.trackWrongCode();
        }
    }

    public void onAttemptFailed(int step) {
        view.showError();
        navigator.trackAttemptFailed(step);
    }

    public void sendPhoneNumber(String phoneNumber) {

        String input = phoneNumber.replaceAll("[^0-9]", "").trim();

        // After stripping, exactly 11 digits are required. For example, "090-1234-5678" becomes
        // "09012345678" and is sent. Any other length never reaches the queue.
        boolean toNextScreen = !(input.length() == 11);

        if (toNextScreen) {
            view.navigateNext();
            navigator.trackInvalidPhoneNumber();
        } else {
            view.setEnabled(true);
            String number = phoneNumber.replaceAll("[^0-9]", "").trim();
            AuthCallbacks.ResultListener listener = secondCallback;
            AuthService authService = (AuthService) service;
            BaseRequest request = authService.api.createPhoneNumberRequest(
                    new PhoneNumberResponseListener(authService, listener),
                    new PhoneNumberErrorListener(authService, listener),
                    number);
            authService.requestQueue.add(request);

            navigator.trackPhoneNumberSent();
        }
    }

    public static boolean isServiceUnavailable(v vError){
        // A null networkResponse yields false, so errors without a response fall through to
        // showIcon. A null vError throws NullPointerException.
        return vError.networkResponse != null
                && vError.networkResponse.a == 503;
    }
}
