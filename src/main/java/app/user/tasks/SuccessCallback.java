/*
 * Receives the result of an operation that finished without an exception, typed by T.
 */
package app.user.tasks;

public interface SuccessCallback<T> {
    void onSuccess(T t);
}
