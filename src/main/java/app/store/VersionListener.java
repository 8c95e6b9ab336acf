/*
 * Volley success listener that saves a non-blank response, trimmed, as the version read by
 * PolicyUtils.getPrivacyNotice, then stops the queue. PrefsHolder.prefs must be set before a
 * response arrives.
 */
package app.store;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

public final class VersionListener implements Response.Listener<String> {
    public final RequestQueue callback;

    public VersionListener(RequestQueue callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String o) {
        RequestQueue callback = this.callback;
        // Trimming lets a body such as "20170213" followed by a newline still match DATE_PATTERN.
        // A blank body leaves the stored version in place.
        String version = o.trim();
        if (version.length() > 0) {
            PrefsHolder.prefs.edit().putString("version", version).apply();
        }
        // The queue is stopped whether or not a version was saved.
        callback.stop();
    }
}
