/*
 * Sends a setting value through the API client on a background thread. It then reports success, or
 * the caught exception, to the callback on the UI thread. A null name sends the value alone; any
 * other name sends the value together with that name.
 */
package app.user.tasks;

import android.os.AsyncTask;

import app.core.ApiClient;
import app.core.LoginManager;
import app.core.LoginManagerImpl;

public class SettingUpdateTask extends AsyncTask<Void, Void, Void> {
    public Exception error;
    public final String name;
    public final ResultCallback<Void> callback;
    public final String value;

    public SettingUpdateTask(String name, String value, ResultCallback<Void> callback) {
        this.name = name;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        try {
            ApiClient apiClient = ((LoginManagerImpl) LoginManager.instance).apiClient;
            if (name == null) {
                apiClient.applyValue(value);
            } else {
                // Argument order is value first, then name.
                apiClient.applyNamedValue(value, name);
            }
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // The callback is required, since it is called without a null check.
        Exception error = this.error;
        if (error == null) {
            callback.onSuccess(null);
        } else {
            callback.onError(error);
        }
    }
}
