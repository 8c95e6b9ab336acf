/*
 * Copies the generated R.layout ids of the SMS Auth screens into constants of this package, so
 * calls such as the fragments' inflate use these names.
 */
package app.auth.sms;

import jp.co.valvilio.senior.app.R;

/**
 * Layout ids of the SMS Auth screens.
 */
public final class SmsAuthLayouts {
    public static final int sms_auth_activity_main = R.layout.sms_auth_activity_main;
    public static final int sms_auth_fragment_completed = R.layout.sms_auth_fragment_completed;
    public static final int sms_auth_fragment_phone_number = R.layout.sms_auth_fragment_phone_number;
    public static final int sms_auth_fragment_pin_input = R.layout.sms_auth_fragment_pin_input;
    public static final int sms_auth_fragment_user_audit_locked = R.layout.sms_auth_fragment_user_audit_locked;
    public static final int sms_auth_fragment_user_locked = R.layout.sms_auth_fragment_user_locked;

    /**
     * The private constructor keeps this a holder of static constants that is never instantiated.
     */
    private SmsAuthLayouts() {
    }
}
