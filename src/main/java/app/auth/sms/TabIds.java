package app.auth.sms;

/**
 * Array id of the SMS Auth tab titles, one per page.
 */
public final class TabIds {
    public static final int sms_auth_tab_title = 2130903043;

    private TabIds() {
    }
}
