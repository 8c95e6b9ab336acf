/*
 * Click handler that picks how the SSO screen signs in, in priority order. A saved credential logs
 * in with its id and password. Otherwise a known user id starts a username login. Otherwise the
 * password login screen opens with an empty name.
 */
package app.user.ui;

import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

public final class SsoCredentialClickListener implements View.OnClickListener {
    public final SsoLoginActivity activity;

    public SsoCredentialClickListener(SsoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SsoLoginActivity activity1 = activity;
        Credential credential = activity1.smartLockCredential;
        if (credential != null) {
            activity1.loginWithCredentials(credential.getId(), credential.getPassword());
            return;
        }
        // Reached only when no saved credential exists.
        String str = activity1.userId;
        if (str == null) {
            activity1.launchPasswordLogin("", true);
            return;
        }
        SsoLoginActivity ssoLoginActivity = activity;
        ssoLoginActivity.loginWithUsername(ssoLoginActivity.userId);
    }
}
