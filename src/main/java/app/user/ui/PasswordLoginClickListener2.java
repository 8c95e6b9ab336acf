/*
 * Click handler that keeps the login activity and an intent. On each click it passes both to the
 * activity's static privacy-policy opener.
 */
package app.user.ui;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class PasswordLoginClickListener2 implements View.OnClickListener {
    public final PasswordLoginActivity activity;
    public final Intent intent;

    public PasswordLoginClickListener2(PasswordLoginActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        PasswordLoginActivity.openPrivacyPolicy(activity, intent);
    }
}
