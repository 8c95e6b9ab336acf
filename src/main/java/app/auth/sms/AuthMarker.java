package app.auth.sms;

/**
 * Marks the presenter that drives an AuthView.
 */
public interface AuthMarker {
}
