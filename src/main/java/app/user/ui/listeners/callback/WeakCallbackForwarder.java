/*
 * Forwards success and error results to a callback that is held only through a weak reference, so
 * a pending result does not keep that callback reachable. Once the callback has been collected,
 * results are dropped silently.
 */
package app.user.ui.listeners.callback;

import app.user.tasks.ResultCallback;

import java.lang.ref.WeakReference;

public final class WeakCallbackForwarder implements ResultCallback {
    public final WeakReference<ResultCallback<Void>> callbackRef;

    public WeakCallbackForwarder(ResultCallback<Void> resultCallback) {
        this.callbackRef = new WeakReference<>(resultCallback);
    }

    @Override // app.user.tasks.ResultCallback, app.user.tasks.SuccessCallback
    public final void onSuccess(Object obj) {
        // Because the raw interface delivers Object, the cast to Void succeeds only for null.
        Void result = (Void) obj;
        // get() returns null after collection, so each method checks before forwarding.
        ResultCallback<Void> resultCallback = callbackRef.get();
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override // app.user.tasks.ResultCallback, app.user.tasks.ErrorCallback
    public final void onError(Exception exc) {
        ResultCallback<Void> resultCallback = callbackRef.get();
        if (resultCallback != null) {
            resultCallback.onError(exc);
        }
    }
}
