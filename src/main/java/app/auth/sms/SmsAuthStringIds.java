/*
 * Named int identifiers for strings, grouped by name prefix. Each is a compile-time constant, so
 * code that uses one has the number inlined when it is compiled and must be recompiled if a value
 * here changes.
 */
package app.auth.sms;

public final class SmsAuthStringIds {
    /**
     * Values rise from each constant to the next throughout the class, with gaps between groups;
     * for example, abc_capital_on ends one run and abc_search_hint starts the next.
     */
    public static final int abc_action_bar_home_description = 2131886080;

    public static final int abc_action_bar_up_description = 2131886081;

    public static final int abc_action_menu_overflow_description = 2131886082;

    public static final int abc_action_mode_done = 2131886083;

    public static final int abc_activity_chooser_view_see_all = 2131886084;

    public static final int abc_activitychooserview_choose_application = 2131886085;

    public static final int abc_capital_off = 2131886086;

    public static final int abc_capital_on = 2131886087;

    public static final int abc_search_hint = 2131886098;

    public static final int abc_searchview_description_clear = 2131886099;

    public static final int abc_searchview_description_query = 2131886100;

    public static final int abc_searchview_description_search = 2131886101;

    public static final int abc_searchview_description_submit = 2131886102;

    public static final int abc_searchview_description_voice = 2131886103;

    public static final int abc_shareactionprovider_share_with = 2131886104;

    public static final int abc_shareactionprovider_share_with_application = 2131886105;

    public static final int abc_toolbar_collapse_description = 2131886106;

    public static final int appbar_scrolling_view_behavior = 2131886113;

    public static final int bottom_sheet_behavior = 2131886127;

    public static final int character_counter_pattern = 2131886131;

    public static final int core__version = 2131886180;

    /**
     * The password_ and path_ constants form a run of five consecutive values.
     */
    public static final int password_toggle_content_description = 2131886504;

    public static final int path_password_eye = 2131886505;

    public static final int path_password_eye_mask_strike_through = 2131886506;

    public static final int path_password_eye_mask_visible = 2131886507;

    public static final int path_password_strike_through = 2131886508;

    public static final int search_menu_title = 2131886623;

    /**
     * The sms_auth_ constants, from here through sms_auth_user_locked, hold 31 consecutive values
     * with no gaps.
     */
    public static final int sms_auth_btn_send = 2131886636;

    public static final int sms_auth_btn_start_using = 2131886637;

    public static final int sms_auth_edit_hint_enter_phone_number = 2131886638;

    public static final int sms_auth_edit_hint_enter_pin = 2131886639;

    public static final int sms_auth_error_api_other_errors = 2131886640;

    public static final int sms_auth_error_authenticated_after_phone_input = 2131886641;

    public static final int sms_auth_error_authentication_off_message = 2131886642;

    public static final int sms_auth_error_authentication_timeout = 2131886643;

    public static final int sms_auth_error_maintenance_message = 2131886644;

    public static final int sms_auth_error_maintenance_title = 2131886645;

    public static final int sms_auth_error_network_down = 2131886646;

    public static final int sms_auth_error_phone_number_message = 2131886647;

    public static final int sms_auth_error_phone_number_title = 2131886648;

    public static final int sms_auth_error_pin_code_message = 2131886649;

    public static final int sms_auth_error_pin_code_title = 2131886650;

    public static final int sms_auth_error_previous_request_ongoing = 2131886651;

    public static final int sms_auth_error_server_down = 2131886652;

    public static final int sms_auth_loading = 2131886653;

    public static final int sms_auth_option_close = 2131886654;

    public static final int sms_auth_option_next = 2131886655;

    public static final int sms_auth_option_ok = 2131886656;

    public static final int sms_auth_phone_number_screen_text_1 = 2131886657;

    public static final int sms_auth_text_phone_number_screen_2 = 2131886658;

    public static final int sms_auth_title = 2131886659;

    public static final int sms_auth_txt_completed = 2131886660;

    public static final int sms_auth_txt_pin_number_screen = 2131886661;

    public static final int sms_auth_txt_pin_number_screen_2 = 2131886662;

    public static final int sms_auth_user_audit_locked_sub = 2131886663;

    public static final int sms_auth_user_audit_locked_text = 2131886664;

    public static final int sms_auth_user_audit_locked_title = 2131886665;

    public static final int sms_auth_user_locked = 2131886666;

    public static final int status_bar_notification_info_overflow = 2131886708;
}
