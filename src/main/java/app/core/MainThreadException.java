/*
 * Unchecked error that ensureNotMainThread throws when called on the main thread.
 */
package app.core;

public class MainThreadException extends RuntimeException {
}
