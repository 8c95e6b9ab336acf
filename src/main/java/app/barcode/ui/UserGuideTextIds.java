package app.barcode.ui;

/**
 * Resource ids of the user guide string arrays.
 */
public final class UserGuideTextIds {
    /**
     * Each id must name a string array with at least three entries, one per guide line.
     */
    public static final int rpcsdk_userguide_text_page_1 = 2130903040;
    public static final int rpcsdk_userguide_text_page_2 = 2130903041;
    public static final int rpcsdk_userguide_text_page_3 = 2130903042;

    public static final int sms_auth_tab_title = 0x7f030003;
}
