/*
 * Requests an expiring token for the stored user id from the API client on a background thread.
 * The token, or the exception, is then passed to the callback on the UI thread.
 */
package app.user.tasks;

import android.os.AsyncTask;

import app.auth.token.ExpiringToken;
import app.core.LoginManager;
import app.core.LoginManagerImpl;

public class UserInfoLoadTask extends AsyncTask<Void, Void, ExpiringToken> {
    public Exception error;
    public final ResultCallback<ExpiringToken> callback;
    public final String userId;

    public UserInfoLoadTask(String userId, ResultCallback<ExpiringToken> callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public ExpiringToken doInBackground(Void[] params) {
        // Starts as null, so a failed request returns null while error carries the cause.
        ExpiringToken expiringToken = null;
        try {
            expiringToken = ((LoginManagerImpl) LoginManager.instance).apiClient.requestToken(userId);
        } catch (Exception e) {
            error = e;
        }
        return expiringToken;
    }

    @Override
    public void onPostExecute(ExpiringToken expiringToken) {
        Exception error = this.error;
        // Success delivers whatever requestToken returned, even null. Only a caught exception
        // routes to onError.
        if (error == null) {
            callback.onSuccess(expiringToken);
        } else {
            callback.onError(error);
        }
    }
}
