/*
 * Holds named int constants, one per identifier, for code elsewhere to pass around in place of the
 * text itself. Each field is a static final int set from a literal, so Java treats it as a
 * compile-time constant and copies its value into every class that reads it; a changed value only
 * reaches callers once they are recompiled. The class is final and has no instance members, so it
 * serves only as a namespace. Values rise strictly in declaration order, which is also the
 * alphabetical order of the names, so no two fields share a value.
 */
package app.core;

/**
 * String resource identifiers.
 */
public final class StringResources {

  /**
   * Lowest value in the class. The 103 fields span 2131886080 to 2131886810, a range of 731
   * values, so the numbering is sparse rather than one value per field.
   */
  public static final int abc_action_bar_home_description = 2131886080;

  public static final int abc_action_bar_up_description = 2131886081;

  public static final int abc_action_menu_overflow_description = 2131886082;

  public static final int abc_action_mode_done = 2131886083;

  public static final int abc_activity_chooser_view_see_all = 2131886084;

  public static final int abc_activitychooserview_choose_application = 2131886085;

  public static final int abc_capital_off = 2131886086;

  public static final int abc_capital_on = 2131886087;

  /**
   * The abc_ run breaks here: it jumps from 2131886087 to 2131886098, so its 17 fields fall into a
   * block of 8 and a block of 9 consecutive values.
   */
  public static final int abc_search_hint = 2131886098;

  public static final int abc_searchview_description_clear = 2131886099;

  public static final int abc_searchview_description_query = 2131886100;

  public static final int abc_searchview_description_search = 2131886101;

  public static final int abc_searchview_description_submit = 2131886102;

  public static final int abc_searchview_description_voice = 2131886103;

  public static final int abc_shareactionprovider_share_with = 2131886104;

  public static final int abc_shareactionprovider_share_with_application = 2131886105;

  public static final int abc_toolbar_collapse_description = 2131886106;

  /**
   * This field and the next two sit apart from their neighbours, at 2131886113, 2131886127 and
   * 2131886131, between the abc_ and common_ runs.
   */
  public static final int appbar_scrolling_view_behavior = 2131886113;

  public static final int bottom_sheet_behavior = 2131886127;

  public static final int character_counter_pattern = 2131886131;

  /**
   * The 17 common_ fields run from 2131886160 to 2131886177, consecutive except for one step from
   * 2131886165 to 2131886167 before the ticker entry.
   */
  public static final int common_google_play_services_enable_button = 2131886160;

  public static final int common_google_play_services_enable_text = 2131886161;

  public static final int common_google_play_services_enable_title = 2131886162;

  public static final int common_google_play_services_install_button = 2131886163;

  public static final int common_google_play_services_install_text = 2131886164;

  public static final int common_google_play_services_install_title = 2131886165;

  public static final int common_google_play_services_notification_ticker = 2131886167;

  public static final int common_google_play_services_unknown_issue = 2131886168;

  public static final int common_google_play_services_unsupported_text = 2131886169;

  public static final int common_google_play_services_update_button = 2131886170;

  public static final int common_google_play_services_update_text = 2131886171;

  public static final int common_google_play_services_update_title = 2131886172;

  public static final int common_google_play_services_updating_text = 2131886173;

  public static final int common_google_play_services_wear_update_text = 2131886174;

  public static final int common_open_on_phone = 2131886175;

  public static final int common_signin_button_text = 2131886176;

  public static final int common_signin_button_text_long = 2131886177;

  /**
   * From here to the user__ block the values are mostly scattered, with jumps of up to 218 between
   * neighbours, as from 2131886286 to 2131886504.
   */
  public static final int core__version = 2131886180;

  public static final int deviceinformation__version = 2131886198;

  public static final int fcm_fallback_notification_channel_label = 2131886286;

  /**
   * This field and the four path_password_ fields take the five consecutive values 2131886504 to
   * 2131886508.
   */
  public static final int password_toggle_content_description = 2131886504;

  public static final int path_password_eye = 2131886505;

  public static final int path_password_eye_mask_strike_through = 2131886506;

  public static final int path_password_eye_mask_visible = 2131886507;

  public static final int path_password_strike_through = 2131886508;

  /**
   * The three fields from here take the consecutive values 2131886560 to 2131886562.
   */
  public static final int raeengine__version = 2131886560;

  public static final int raeidinformation__version = 2131886561;

  public static final int raemenberinformation__version = 2131886562;

  public static final int search_menu_title = 2131886623;

  public static final int status_bar_notification_info_overflow = 2131886708;

  /**
   * The user__ block is fully consecutive: 53 fields, one per value from 2131886758 to 2131886810,
   * so inserting a field in the middle while keeping that pattern means renumbering every later
   * one.
   */
  public static final int user__confirm = 2131886758;

  public static final int user__copyright = 2131886759;

  public static final int user__displayname = 2131886760;

  public static final int user__error_account_not_found = 2131886761;

  public static final int user__error_invalid_client = 2131886762;

  public static final int user__error_invalid_credentials = 2131886763;

  public static final int user__error_invalid_username = 2131886764;

  public static final int user__error_missing_password = 2131886765;

  public static final int user__error_missing_username = 2131886766;

  public static final int user__error_no_connection = 2131886767;

  public static final int user__error_not_logged_in = 2131886768;

  public static final int user__error_other = 2131886769;

  public static final int user__error_server_error = 2131886770;

  public static final int user__error_timeout = 2131886771;

  public static final int user__error_title = 2131886772;

  public static final int user__fingerprint_default_message = 2131886773;

  public static final int user__fingerprint_not_recognized = 2131886774;

  public static final int user__fingerprint_recognized = 2131886775;

  public static final int user__fingerprint_title = 2131886776;

  public static final int user__fingerprint_touch = 2131886777;

  public static final int user__forgot_password = 2131886778;

  public static final int user__forgot_password_default_url = 2131886779;

  public static final int user__help = 2131886780;

  public static final int user__help_default_url = 2131886781;

  public static final int user__login = 2131886782;

  public static final int user__login_as = 2131886783;

  public static final int user__login_as_label = 2131886784;

  public static final int user__login_other_account = 2131886785;

  public static final int user__login_other_account_label = 2131886786;

  public static final int user__logo_path = 2131886787;

  public static final int user__logout = 2131886788;

  public static final int user__logout_app_message = 2131886789;

  public static final int user__logout_app_title = 2131886790;

  public static final int user__password = 2131886791;

  public static final int user__password_hint = 2131886792;

  public static final int user__permission_continue = 2131886793;

  public static final int user__permission_message_rationale = 2131886794;

  public static final int user__permission_title = 2131886795;

  public static final int user__privacy_policy = 2131886796;

  public static final int user__privacy_policy_default_url = 2131886797;

  public static final int user__privacy_policy_notice = 2131886798;

  public static final int user__progress_general = 2131886799;

  public static final int user__progress_login = 2131886800;

  public static final int user__progress_logout = 2131886801;

  public static final int user__register = 2131886802;

  public static final int user__register_default_url = 2131886803;

  public static final int user__registration_message = 2131886804;

  public static final int user__show_password = 2131886805;

  public static final int user__use_password = 2131886806;

  public static final int user__userid_hint = 2131886807;

  public static final int user__verification_user = 2131886808;

  public static final int user__version = 2131886809;

  /**
   * Highest value in the class; a field added after it in alphabetical order would keep the
   * ascending pattern only with a value above 2131886810.
   */
  public static final int user__welcome_user = 2131886810;
}
