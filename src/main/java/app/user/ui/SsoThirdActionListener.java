/*
 * Click handler that passes the held SSO activity to its static help opener on each click.
 */
package app.user.ui;

import android.view.View;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

public final class SsoThirdActionListener implements View.OnClickListener {
    public final SsoLoginActivity activity;

    public SsoThirdActionListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SsoLoginActivity.openHelp(activity);
    }
}
