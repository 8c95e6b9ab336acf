/*
 * Keeps a user id and a logged-in flag in a private shared-preferences file; reads fall back to
 * null and false when nothing has been stored yet.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login state and user id in shared preferences.
 */
public final class LoginStatePreferences
        implements LoginStateStore {

    public final SharedPreferences prefs;

    public LoginStatePreferences(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.sdtd.user.login_state", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("loggedIn", false);
    }

    @SuppressLint("CommitPrefEdits")
    public void setUserId(String userId) {
        // commit() writes synchronously and returns whether the write succeeded, so this call
        // blocks on disk I/O.
        prefs.edit().putString("userId", userId).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setLoggedIn(boolean loggedIn) {
        // Each setter starts its own edit, so setting both values makes two separate commits.
        prefs.edit().putBoolean("loggedIn", loggedIn).commit();
    }
}
