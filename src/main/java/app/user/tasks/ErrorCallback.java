/*
 * Receives the exception that ended a background operation without a result.
 */
package app.user.tasks;

public interface ErrorCallback {
    void onError(Exception exc);
}
