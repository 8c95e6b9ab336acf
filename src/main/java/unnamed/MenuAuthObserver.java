/*
 * Reacts to MenuActivity events through two bodies chosen by the constructor index. Index 0
 * finishes the activity. Index 1 sends the user to logout or to login, depending on the current
 * login state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.core.LoginManagerImpl;
import app.ui.viewmodel.UserViewModel;

import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

public final class MenuAuthObserver<T> implements androidx.lifecycle.Observer<T> {
    public final Object $activity;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public MenuAuthObserver(int n, Object object) {
        this.$index = n;
        this.$activity = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        if (n != 0) {
            // Any index other than 0 or 1 throws a NullPointerException.
            if (n != 1) throw null;
            // A logged-in user's loaded state in the repository is reset before LogoutActivity
            // starts with request code 1. Otherwise LoginActivity starts with request code 0, so
            // the returned result can be told apart by its request code.
            if (((MenuActivity) this.$activity).getDataModel().isLoggedIn()) {
                ((UserViewModel) ((MenuActivity) this.$activity).getRepository()).resetLoaded();
                MenuActivity activity = (MenuActivity) this.$activity;
                Context context = ((LoginManagerImpl) activity.getDataModel()).context;
                activity.startActivityForResult(new Intent(context, LogoutActivity.class), 1);
            } else {
                Intent intent = new Intent((MenuActivity) this.$activity, LoginActivity.class);
                ((MenuActivity) this.$activity).startActivityForResult(intent, 0);
            }
            return;
        } else {
            ((MenuActivity) this.$activity).finish();
        }
    }
}
