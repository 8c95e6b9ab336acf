/*
 * Immutable pair of a Tracker and an EventSink, carried by CookieSuccessCallback.
 */
package analytics.internal;

public final class CookieSession {
  public final Tracker cookieStore;
  public final EventSink config;

  public CookieSession(Tracker cookieStore, EventSink config) {
    this.cookieStore = cookieStore;
    this.config = config;
  }
}
