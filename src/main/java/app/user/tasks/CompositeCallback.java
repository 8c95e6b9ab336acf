/*
 * Joins a separately supplied error handler and success handler into one ResultCallback. Each
 * outcome goes only to its own handler. Either handler may be null, and then that outcome is
 * dropped without effect.
 */
package app.user.tasks;

public class CompositeCallback implements ResultCallback {
    public final ErrorCallback errorCallback;
    public final SuccessCallback successCallback;

    public CompositeCallback(ErrorCallback errorCallback, SuccessCallback successCallback) {
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
    }

    @Override // app.user.tasks.ResultCallback, app.user.tasks.ErrorCallback
    public void onError(Exception exc) {
        ErrorCallback errorCallback = this.errorCallback;
        if (errorCallback != null) {
            errorCallback.onError(exc);
        }
    }

    @Override // app.user.tasks.ResultCallback, app.user.tasks.SuccessCallback
    public void onSuccess(Object obj) {
        SuccessCallback successCallback = this.successCallback;
        if (successCallback != null) {
            successCallback.onSuccess(obj);
        }
    }
}
