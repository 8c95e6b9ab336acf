/*
 * Click handler that passes the held SSO activity to its static method for logging in with another
 * account.
 */
package app.user.ui;

import android.view.View;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

public final class SsoFirstActionListener implements View.OnClickListener {
    public final SsoLoginActivity activity;

    public SsoFirstActionListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SsoLoginActivity.launchOtherAccountLogin(activity);
    }
}
