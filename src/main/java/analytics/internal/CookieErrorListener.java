package analytics.internal;

public final class CookieErrorListener implements q0.b.b.q.a {
  public static final CookieErrorListener INSTANCE = new CookieErrorListener();

  /**
   * Logs the error's cause at level 3; nothing is retried here.
   */
  @Override public void a(q0.b.b.v error) {
    Tracker.logger.log(3, null, "Rp cookie loading failed", error.getCause());
  }
}
