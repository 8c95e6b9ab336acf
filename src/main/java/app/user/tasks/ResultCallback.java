/*
 * Joins the success and error callbacks, so one object receives either outcome.
 */
package app.user.tasks;

public interface ResultCallback<T> extends SuccessCallback<T>, ErrorCallback {
}
