package app.core;

/**
 * Store for the current login state and user id.
 */
public interface LoginStateStore {
}
