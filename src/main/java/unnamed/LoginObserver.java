package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import kotlin.Unit;

import sdk.user.DefaultLoginManager;
import sdk.user.UserSdkStrings;

/**
 * LoginActivity events: 0 launches SSO login, and 1 returns RESULT_OK (-1) with an empty intent
 * and closes the activity.
 */
public final class LoginObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public LoginObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) obj;
                Intent intent = new Intent();
                ((LoginActivity) this.target).setResult(-1, intent);
                ((LoginActivity) this.target).finish();
            } else {
                // Other ids throw NullPointerException.
                throw null;
            }
        } else {
            Unit unit2 = (Unit) obj;
            DefaultLoginManager loginManager = ((LoginActivity) this.target).loginManagerLazy.getValue();
            Context context = loginManager.context;
            // The help and privacy links are optional. A null intent leaves its extra unset.
            Intent privacyPolicyIntent = q0.d.a.e.y.y.a(context.getText(UserSdkStrings.user__privacy_policy_default_url));
            Intent helpIntent = q0.d.a.e.y.y.a(context.getText(UserSdkStrings.user__help_default_url));
            // The SSO screen is started for a result with request code 1.
            Intent intent2 = new Intent(context, SsoLoginActivity.class);
            if (helpIntent != null) {
                intent2.putExtra("helpIntent", helpIntent);
            }
            if (privacyPolicyIntent != null) {
                intent2.putExtra("ppIntent", privacyPolicyIntent);
            }
            ((LoginActivity) this.target).startActivityForResult(intent2, 1);
        }
    }
}
