/*
 * Wraps a private SharedPreferences file holding user and push state. edit returns a new
 * PrefsEditor around a fresh Editor, so callers write through its editor field and must call apply
 * themselves; getPushNotification returns the stored push JSON or null when none is stored.
 */
package analytics.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class ExternalInfoStore {

    public static ExternalInfoStore instance;

    public final SharedPreferences prefs;

    public ExternalInfoStore(Context context) {
        prefs = context.getSharedPreferences("com.valvilio.esd.sdk.analytics.externalInformation", Context.MODE_PRIVATE);
    }

    public PrefsEditor edit() {
        return new PrefsEditor(prefs.edit());
    }

    public String getPushNotification() {
        return prefs.getString("push_notification", null);
    }

    public static class PrefsEditor {
        public final SharedPreferences.Editor editor;

        public PrefsEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }
    }
}
