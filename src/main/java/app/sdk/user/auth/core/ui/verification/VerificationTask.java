package app.sdk.user.auth.core.ui.verification;

import android.os.AsyncTask;

import java.util.Arrays;

import app.core.LoginManager;
import app.core.account.AccountInfo;
import app.core.account.AccountStoreImpl;

/**
 * Reads, off the main thread, the stored profile of the user to verify. The callback runs on the UI
 * thread and gets null when no profile can be read.
 */
public class VerificationTask extends AsyncTask<Void, Void, AccountInfo> {

    public interface Callback {
        void onProfileLoaded(AccountInfo userProfile);
    }

    public final String userId;
    public final Callback callback;

    public VerificationTask(String userId, Callback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    public static VerificationTask create(String userId, Callback callback) {
        VerificationTask task = new VerificationTask(userId, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    @Override
    public AccountInfo doInBackground(Void... params) {
        try {
            return ((AccountStoreImpl) LoginManager.instance.getSessionStore())
                    .getAccount(userId, Arrays.asList("_firstName", "_lastName"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(AccountInfo userProfile) {
        callback.onProfileLoaded(userProfile);
    }
}
