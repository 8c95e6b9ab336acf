/*
 * Click handler that passes the held SSO activity to its static privacy-policy opener on each
 * click.
 */
package app.user.ui;

import android.view.View;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

public final class SsoSecondActionListener implements View.OnClickListener {
    public final SsoLoginActivity activity;

    public SsoSecondActionListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SsoLoginActivity.openPrivacyPolicy(activity);
    }
}
