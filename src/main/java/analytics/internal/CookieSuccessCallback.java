/*
 * Volley success listener that ignores the response and passes its stored Tracker and
 * CookieSession to Tracker.retryWithCookie.
 */
package analytics.internal;

import com.android.volley.Response;

public final class CookieSuccessCallback implements Response.Listener {
  public final Tracker cookieStore;
  public final CookieSession pair;

  public CookieSuccessCallback(Tracker cookieStore, CookieSession pair) {
    this.cookieStore = cookieStore;
    this.pair = pair;
  }

  @Override public void onResponse(Object result) {
    Tracker.retryWithCookie(cookieStore, pair);
  }
}
