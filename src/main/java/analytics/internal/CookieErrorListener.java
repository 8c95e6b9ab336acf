/*
 * Shared Volley error listener that only logs a failed cookie load at level 3 through Tracker's
 * static logger.
 */
package analytics.internal;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CookieErrorListener implements Response.ErrorListener {
  public static final CookieErrorListener INSTANCE = new CookieErrorListener();

  @Override public void onErrorResponse(VolleyError error) {
    Tracker.logger.log(3, null, "Rp cookie loading failed", error.getCause());
  }
}
