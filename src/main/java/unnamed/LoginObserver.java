/*
 * Drives navigation for the login screen from LiveData events. Id 1 finishes the activity with
 * RESULT_OK and an empty intent. Id 0 starts SsoLoginActivity for a result with request code 1,
 * attaching privacy-policy and help view intents only when their URL strings are non-empty. The
 * login manager comes lazily from the activity, and its context supplies those strings. Any other
 * id throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity;
import jp.co.valvilio.senior.app.R;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import kotlin.Unit;

import app.core.LoginManagerImpl;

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
                // Below, -1 is Activity.RESULT_OK; the intent carries no extras.
                Intent intent = new Intent();
                ((LoginActivity) this.target).setResult(-1, intent);
                ((LoginActivity) this.target).finish();
            } else {
                throw null;
            }
        } else {
            Unit unit2 = (Unit) obj;
            // The URL strings come from the login manager's context rather than from the activity.
            LoginManagerImpl loginManager = (LoginManagerImpl) ((LoginActivity) this.target).loginManagerLazy.getValue();
            Context context = loginManager.context;
            Intent privacyPolicyIntent = viewIntent(context.getText(R.string.user__privacy_policy_default_url));
            Intent helpIntent = viewIntent(context.getText(R.string.user__help_default_url));
            Intent intent2 = new Intent(context, SsoLoginActivity.class);
            // An empty URL string yields a null intent, so the matching extra is left out instead
            // of being put as null.
            if (helpIntent != null) {
                intent2.putExtra("helpIntent", helpIntent);
            }
            if (privacyPolicyIntent != null) {
                intent2.putExtra("ppIntent", privacyPolicyIntent);
            }
            ((LoginActivity) this.target).startActivityForResult(intent2, 1);
        }
    }

    /** An ACTION_VIEW intent for the url, or null when there is none. */
    private static Intent viewIntent(CharSequence url) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either gives null.
        return TextUtils.isEmpty(url) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
    }
}
