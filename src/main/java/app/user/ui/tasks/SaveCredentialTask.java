package app.user.ui.tasks;

import android.os.AsyncTask;

import java.util.Arrays;

import app.core.LoginManager;
import app.core.account.AccountInfo;
import app.core.account.AccountStoreImpl;

/**
 * Reads, off the main thread, the stored profile of the account whose credential is about to be
 * saved. The callback runs on the UI thread and gets null when no profile can be read.
 */
public class SaveCredentialTask extends AsyncTask<Void, Void, AccountInfo> {

    public interface SaveCallback {
        void onProfileLoaded(AccountInfo profile);
    }

    public final String userId;
    public final SaveCallback callback;

    public SaveCredentialTask(String userId, SaveCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    public static SaveCredentialTask start(String userId, SaveCallback callback) {
        SaveCredentialTask task = new SaveCredentialTask(userId, callback);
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
    public void onPostExecute(AccountInfo profile) {
        callback.onProfileLoaded(profile);
    }
}
