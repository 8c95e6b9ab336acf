package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Answer of an SMS Auth API call: the call's result status and detail, the user's auth status and
 * the lock state.
 */
public class SmsAuthResult {
    public String resultStatus;
    public String resultDetail;
    public String authStatus;
    public int lockCountdown;
    public String lockType;

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setLockCountdown(int lockCountdown) {
        this.lockCountdown = lockCountdown;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }
}
