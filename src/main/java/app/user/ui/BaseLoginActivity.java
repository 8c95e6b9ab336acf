/*
 * Base for login activities: it checks the input, starts a SettingUpdateTask on the thread pool
 * and shows a non-cancelable progress dialog while the task runs. The task reports back through a
 * WeakCallbackForwarder to onSuccess or onError, which dismiss the dialog and then either finish
 * with RESULT_OK or pass the error to PolicyUtils. Only one task is tracked; starting another one,
 * or destroying the activity, cancels the previous task. The progress dialog is created in
 * onCreate, so the progress methods work only after that.
 */
package app.user.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.LoginManager;
import app.core.LoginManagerImpl;
import app.core.StringResources;
import app.store.PolicyUtils;
import app.user.tasks.ResultCallback;
import app.user.tasks.SettingUpdateTask;
import app.user.ui.listeners.callback.WeakCallbackForwarder;

/**
 * Base activity that runs login tasks and shows their progress.
 */
public abstract class BaseLoginActivity extends BaseActivity implements ResultCallback<Void> {

    public ProgressDialog progressDialog;
    public AsyncTask<Void, Void, Void> loginTask;

    public void showProgress(final int textId) {
        progressDialog.setMessage(getString(textId));
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void sendLocalBroadcast(final String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Reads the login state from the shared LoginManager singleton, which must be a
     * LoginManagerImpl. When the user is not logged in, the activity finishes with
     * RESULT_CANCELED.
     */
    public void finishIfNotLoggedIn() {
        if (!((LoginManagerImpl) LoginManager.instance).apiClient.isLoggedIn()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Receives a task that is already executing. It only cancels the previous task with
     * interruption, switches the dialog to the new message and keeps a reference so the task can
     * be cancelled later.
     */
    public final void runLoginTask(final int messageId, final AsyncTask<Void, Void, Void> task) {
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        dismissProgress();
        showProgress(messageId);
        loginTask = task;
    }

    /**
     * Passes a null password to SettingUpdateTask. An empty or null username shows an error
     * instead of starting a task.
     */
    public final void loginWithUsername(final String username) {
        if (TextUtils.isEmpty(username)) {
            showMessage(StringResources.user__error_missing_username);

        } else {
            runLoginTask(StringResources.user__progress_login,
                    new SettingUpdateTask(null, username, new WeakCallbackForwarder(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }
    }

    /**
     * The username is checked before the password, so when both are empty only the
     * missing-username message appears.
     */
    public final void loginWithCredentials(final String username, final String password) {
        if (TextUtils.isEmpty(username)) {
            showMessage(StringResources.user__error_missing_username);

        } else if (TextUtils.isEmpty(password)) {
            showMessage(StringResources.user__error_missing_password);

        } else {
            runLoginTask(StringResources.user__progress_login,
                    new SettingUpdateTask(password, username, new WeakCallbackForwarder(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }
    }

    public void showMessage(final int textId) {
        PolicyUtils.showErrorMessage(this, textId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        // Cancels any running task and dismisses the dialog before the activity's window goes
        // away.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }

        dismissProgress();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up button counts as cancelling the login.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(final Void result) {
        dismissProgress();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(final Exception e) {
        dismissProgress();

        Log.w("BaseLoginActivity",
                "AuthException: " + e.getMessage(),
                e);

        // Errors that PolicyUtils cannot resolve are only logged, and the activity stays open for
        // another attempt.
        if (!PolicyUtils.resolveError(this, e)) {
            Log.e("BaseLoginActivity",
                    "Unresolvable authentication error",
                    e);
        }
    }

    @Deprecated
    public void showToastMessage(final String message) {
        PolicyUtils.showAlert(this, message);
    }
}
