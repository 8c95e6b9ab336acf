package app.user.tasks;

import android.os.AsyncTask;

import app.core.LoginManager;
import app.core.account.AccountStoreImpl;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the first and last name fields from the session store off the main thread.
 */
public class NameFieldsLoadTask extends AsyncTask<Void, Void, List<String>> {
    public Exception error;
    public final ResultCallback<List<String>> callback;

    public NameFieldsLoadTask(ResultCallback<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public List<String> doInBackground(Void[] params) {
        try {
            // The fields are requested in this order, and the store must be an AccountStoreImpl or
            // the cast lands in the error path.
            return ((AccountStoreImpl) LoginManager.instance.getSessionStore()).getAccounts2(Arrays.asList("_firstName", "_lastName"));
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    public void onPostExecute(List<String> list) {
        Exception error = this.error;
        if (error == null) {
            callback.onSuccess(list);
        } else {
            callback.onError(error);
        }
    }
}
