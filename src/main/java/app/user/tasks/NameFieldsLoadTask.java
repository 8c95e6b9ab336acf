/*
 * Reads account records, limited to the "_firstName" and "_lastName" fields, from the session
 * store on a background thread. The list, or the exception that stopped the read, is then handed
 * to the callback on the UI thread.
 */
package app.user.tasks;

import android.os.AsyncTask;

import app.core.LoginManager;
import app.core.account.AccountInfo;
import app.core.account.AccountStoreImpl;

import java.util.Arrays;
import java.util.List;

public class NameFieldsLoadTask extends AsyncTask<Void, Void, List<AccountInfo>> {
    public Exception error;
    public final ResultCallback<List<AccountInfo>> callback;

    public NameFieldsLoadTask(ResultCallback<List<AccountInfo>> callback) {
        this.callback = callback;
    }

    @Override
    public List<AccountInfo> doInBackground(Void[] params) {
        try {
            return ((AccountStoreImpl) LoginManager.instance.getSessionStore()).getAccounts(Arrays.asList("_firstName", "_lastName"));
        } catch (Exception e) {
            error = e;
            // A null list always comes with a stored error, so onPostExecute takes the onError
            // branch.
            return null;
        }
    }

    @Override
    public void onPostExecute(List<AccountInfo> list) {
        // The callback is required here because it is called without a null check.
        Exception error = this.error;
        if (error == null) {
            callback.onSuccess(list);
        } else {
            callback.onError(error);
        }
    }
}
