/*
 * Shows a logout dialog in a fragment activity and closes the activity when a matching broadcast
 * arrives. onCreate registers a LogoutReceiver for a package-scoped action, then finishes at once
 * if the login manager's API client reports no login. onDestroy unregisters the receiver, and the
 * receiver's registered flag keeps registration and unregistration paired. onStart checks the
 * login again and shows LogoutDialog once, passing on an optional "appName" extra. The receiver
 * holds the activity weakly and, on a broadcast, sets RESULT_OK and finishes it.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.user.LayoutRes;
import app.core.LoginManager;
import app.core.LoginManagerImpl;
import app.user.ui.LogoutDialog;

import java.lang.ref.WeakReference;

/**
 * An activity to ask user to log out.
 */
public class LogoutActivity extends FragmentActivity {

    public LogoutReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user__logout_main_view);

        // The receiver is created before the login check, so onDestroy, which dereferences it,
        // finds it set even when finish() runs right after.
        receiver = new LogoutReceiver(this);
        Activity activity = receiver.activityRef.get();
        if (activity != null && !receiver.registered) {
            // The three-argument registerReceiver overload that takes export flags exists from API
            // 33; older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(receiver, receiver.filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, receiver.filter);
            }
            receiver.registered = true;
        }

        // Note - this finishes the activity but does not return a result.
        if (!((LoginManagerImpl) LoginManager.instance).apiClient.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        Activity activity = receiver.activityRef.get();
        if (activity != null && receiver.registered) {
            activity.unregisterReceiver(receiver);
            receiver.registered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Check for login again
        if (!((LoginManagerImpl) LoginManager.instance).apiClient.isLoggedIn()) {
            finish();
            return;
        }

        CharSequence name = getIntent().getCharSequenceExtra("appName");
        Bundle arguments = new Bundle();
        if (name != null) {
            arguments.putCharSequence("appName", name);
        }

        // onStart runs on every return to the foreground, so the tag lookup keeps a restarted or
        // recreated activity from stacking a second dialog.
        if (getSupportFragmentManager().findFragmentByTag("logout") == null) {
            LogoutDialog logoutDialog = new LogoutDialog();
            logoutDialog.setArguments(arguments);
            logoutDialog.show(getSupportFragmentManager(), "logout");
        }
    }

    public static class LogoutReceiver extends BroadcastReceiver {

        public final WeakReference<LogoutActivity> activityRef;
        public final IntentFilter filter;
        public boolean registered;

        public LogoutReceiver(LogoutActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
            // The filter matches only when the intent's data is a package: URI whose authority is
            // this app's own package name.
            filter = new IntentFilter("jp.co.valvilio.sdtd.user.APP_LOGOUT");
            filter.addDataScheme("package");
            filter.addDataAuthority(activity.getPackageName(), null);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogoutActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Unlike the finish() calls in onCreate and onStart, this path reports RESULT_OK to
            // the caller.
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

}
