/*
 * Mutable set of optional context values passed alongside an Event to EventHandler.handle; every
 * field is public and starts as null or 0 until a caller fills it. Scope and LoginMethod are small
 * enums whose fromString helpers parse leniently.
 */
package analytics.internal;

import android.app.Activity;
import android.location.Location;

import java.util.Date;

public final class EventParams {

    public enum Scope {
        single, all;

        /**
         * Returns null instead of throwing for a null or unknown name; valueOf matches
         * case-sensitively, so "all" gives all and "ALL" gives null.
         */
        public static Scope fromString(final String s) {
            try {
                return valueOf(s);
            } catch (NullPointerException | IllegalArgumentException e) {
                return null;
            }
        }

    }

    public enum LoginMethod {

        password, one_tap_login;

        public static LoginMethod fromString(String s) {
            try {
                return valueOf(s);
            } catch (NullPointerException | IllegalArgumentException e) {
                return null;
            }
        }
    }

    public Activity activity;

    public String appName;

    public String appVersion;
    public String name;
    public Location location;
    public String label;

    public String provider;

    public String source;

    public Scope scope;

    public int retryCount;
    public Date startDate;
    public Date endDate;
    public Date expiresAt;

    public String pageName;

    public Date lastActive;
    public LoginMethod loginMethod;

}
