/*
 * Shared slot for the SharedPreferences that VersionListener writes the version into and
 * getPrivacyNotice reads.
 */
package app.store;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences prefs;
}
