/*
 * Logs the user out on a background thread through the login manager's API client. The outcome is
 * then reported on the UI thread to an optional callback. An exception from the logout call is
 * kept in error and turns into onError instead of onSuccess.
 */
package app.user.tasks;

import android.os.AsyncTask;

import app.core.LoginManager;
import app.core.LoginManagerImpl;

public class LogoutTask extends AsyncTask<Void, Void, Void> {
    public Exception error;
    public final ResultCallback<Void> callback;

    public LogoutTask(ResultCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        try {
            ((LoginManagerImpl) LoginManager.instance).apiClient.logout();
        } catch (Exception e) {
            // Stored rather than thrown, since only onPostExecute, which runs after this returns,
            // reaches the callback.
            error = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        ResultCallback<Void> resultCallback = callback;
        // With no callback, the outcome is ignored.
        if (resultCallback != null) {
            Exception error = this.error;
            if (error == null) {
                resultCallback.onSuccess(null);
            } else {
                resultCallback.onError(error);
            }
        }
    }
}
