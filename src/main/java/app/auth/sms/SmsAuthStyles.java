package app.auth.sms;

import jp.co.valvilio.senior.app.R;

/**
 * Style ids of the SMS Auth screens.
 */
public final class SmsAuthStyles {
    public static final int SMSAuthTheme_Dialog_Alert = R.style.SMSAuthTheme_Dialog_Alert;

    private SmsAuthStyles() {
    }
}
