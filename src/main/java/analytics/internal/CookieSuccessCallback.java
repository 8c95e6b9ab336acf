package analytics.internal;

public final class CookieSuccessCallback implements q0.b.b.q.b {
  public final Tracker cookieStore;
  public final CookieSession pair;

  public CookieSuccessCallback(Tracker cookieStore, CookieSession pair) {
    this.cookieStore = cookieStore;
    this.pair = pair;
  }

  /**
   * The result is ignored; success only triggers a retry with the stored pair.
   */
  @Override public void a(Object result) {
    Tracker.retryWithCookie(cookieStore, pair);
  }
}
