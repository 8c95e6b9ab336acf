/*
 * Holds int identifiers as public static final fields, with no methods or state. Each value is a
 * constant expression, so Java copies it into every class that reads the field and accepts it as a
 * switch case label, and a changed number reaches a reader only after that reader is recompiled.
 * Sort every field name by character code, where digits come before uppercase letters, then the
 * underscore, then lowercase letters. The values then rise strictly, from action0's 2131296310 to
 * wrap_reverse's 2131297413, with no value repeated. Position in the file plays no part in that
 * order.
 */
package app.barcode.ui;

public final class ViewIds {
    /**
     * Down to wrap_reverse the fields are written in that name order, so file position and value
     * rise together. For example, listMode (2131296816) comes before list_item (2131296817)
     * because 'M' sorts before '_', and scrollView (2131297109) comes before scrollable
     * (2131297111) because 'V' sorts before 'a'.
     */
    public static final int action0 = 2131296310;
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;

    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;

    public static final int action_image = 2131296326;
    public static final int action_menu_divider = 2131296327;
    public static final int action_menu_presenter = 2131296328;
    public static final int action_mode_bar = 2131296329;
    public static final int action_mode_bar_stub = 2131296330;
    public static final int action_mode_close_button = 2131296331;

    public static final int action_text = 2131296338;
    public static final int actions = 2131296339;
    public static final int activity_chooser_view_content = 2131296340;
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296355;
    public static final int all = 2131296357;
    public static final int async = 2131296365;
    public static final int auto = 2131296366;
    /**
     * base_refresh_now, declared further down, holds 2131296388, between this field's 2131296387
     * and baseline's 2131296389, because 'base_r' sorts before 'basel'.
     */
    public static final int base_error_text = 2131296387;
    public static final int baseline = 2131296389;
    public static final int beginning = 2131296390;
    /**
     * blacklist_txt, declared below, takes the next number, 2131296393, since 'title' sorts before
     * 'txt'.
     */
    public static final int blacklist_title = 2131296392;
    public static final int blocking = 2131296394;
    public static final int bottom = 2131296403;
    public static final int buttonPanel = 2131296413;
    public static final int cancel_action = 2131296415;
    public static final int center = 2131296418;
    public static final int chains = 2131296423;
    public static final int checkbox = 2131296424;
    public static final int chronometer = 2131296432;
    public static final int column = 2131296440;
    public static final int column_reverse = 2131296441;
    public static final int container = 2131296542;
    public static final int content = 2131296543;
    public static final int contentPanel = 2131296545;
    public static final int coordinator = 2131296547;
    public static final int custom = 2131296566;
    public static final int customPanel = 2131296567;
    public static final int decor_content_parent = 2131296576;
    public static final int default_activity_button = 2131296579;
    public static final int design_bottom_sheet = 2131296585;
    public static final int design_menu_item_action_area = 2131296586;
    public static final int design_menu_item_action_area_stub = 2131296587;
    public static final int design_menu_item_text = 2131296588;
    public static final int design_navigation_view = 2131296589;
    public static final int down = 2131296606;
    public static final int edit_query = 2131296615;
    public static final int end = 2131296616;
    public static final int end_padder = 2131296617;
    public static final int expand_activities_button = 2131296629;
    public static final int expanded_menu = 2131296630;
    public static final int fill = 2131296644;
    public static final int filled = 2131296647;
    public static final int fixed = 2131296651;
    public static final int flex_end = 2131296656;
    public static final int flex_start = 2131296657;
    public static final int forever = 2131296659;
    public static final int frag_banner = 2131296660;
    public static final int frag_barcode = 2131296661;
    /**
     * full_image_display, declared below, holds 2131296668, between this field's 2131296662 and
     * ghost_view's 2131296671, as 'fu' sorts after 'fr' and before 'gh'.
     */
    public static final int frag_rank_container = 2131296662;

    public static final int ghost_view = 2131296671;
    public static final int gone = 2131296683;
    /**
     * group_medallion, declared below, is 2131296690, one above this field, since 'd' sorts before
     * 'm'.
     */
    public static final int group_divider = 2131296689;

    public static final int guideline_bottom = 2131296693;
    public static final int guideline_left = 2131296694;
    public static final int guideline_right = 2131296695;
    public static final int guideline_top = 2131296696;
    public static final int home = 2131296701;
    public static final int icon = 2131296712;
    public static final int icon_group = 2131296716;
    /**
     * image_display, declared below at 2131296728, lies between image (2131296722) and
     * image_text_display (2131296729) because 'image_d' sorts before 'image_t'.
     */
    public static final int image = 2131296722;
    public static final int image_text_display = 2131296729;
    public static final int info = 2131296731;
    public static final int invisible = 2131296734;
    public static final int italic = 2131296735;

    public static final int item_touch_helper_previous_elevation = 2131296747;
    public static final int labeled = 2131296799;
    public static final int largeLabel = 2131296800;
    public static final int left = 2131296803;
    public static final int limited_points_container = 2131296808;
    public static final int limited_points_detail_arrow = 2131296809;

    public static final int line1 = 2131296811;
    public static final int line3 = 2131296812;

    /**
     * list, declared below, is 2131296815, one under listMode, because a name sorts before any
     * longer name that begins with it.
     */
    public static final int listMode = 2131296816;
    public static final int list_item = 2131296817;
    public static final int masked = 2131296845;

    /**
     * medallion_imageview, declared below, holds 2131296846, between masked's 2131296845 and
     * media_actions' 2131296847, because 'meda' sorts before 'medi'.
     */
    public static final int media_actions = 2131296847;
    public static final int message = 2131296853;
    public static final int middle = 2131296856;
    public static final int mini = 2131296857;
    public static final int mtrl_child_content_container = 2131296879;
    public static final int mtrl_internal_children_alpha_tag = 2131296880;
    public static final int multiply = 2131296890;
    /**
     * The other thirteen my_rank_ fields sit in the unsorted block below, holding 2131296898
     * through 2131296910. With this field's 2131296911 they cover every number from 2131296898 to
     * 2131296911 once.
     */
    public static final int my_rank_usable_point_container = 2131296911;


    public static final int navigation_header_container = 2131296917;
    public static final int none = 2131296931;
    public static final int normal = 2131296932;
    public static final int notification_background = 2131296944;
    public static final int notification_main_column = 2131296946;
    public static final int notification_main_column_container = 2131296947;
    public static final int nowrap = 2131296950;
    public static final int outline = 2131296977;
    public static final int packed = 2131296978;
    public static final int parallax = 2131296982;
    public static final int parent = 2131296983;
    public static final int parentPanel = 2131296984;
    public static final int parent_matrix = 2131296986;
    public static final int percent = 2131296995;
    public static final int pin = 2131296999;
    public static final int progress_circular = 2131297008;
    public static final int progress_horizontal = 2131297009;
    public static final int radio = 2131297012;
    public static final int right = 2131297029;
    public static final int right_icon = 2131297033;
    public static final int right_side = 2131297034;
    public static final int row = 2131297072;
    public static final int row_reverse = 2131297073;
    /**
     * This field is written out of place. Its name sorts between radio and right, and its value
     * 2131297020 lies between theirs (2131297012 and 2131297029), well below row_reverse's
     * 2131297073 just above.
     */
    public static final int rcpsdk_barcode_logo = 2131297020;
    /**
     * These two rpcsdk_userguide fields (2131297090, 2131297093) and the six in the block below
     * (2131297091, 2131297092 and 2131297094 to 2131297097) together fill 2131297090 through
     * 2131297097 with nothing repeated.
     */
    public static final int rpcsdk_userguide_bkgcolor_guideline = 2131297090;
    public static final int rpcsdk_userguide_img_bottom_guideline = 2131297093;
    public static final int save_non_transition_alpha = 2131297101;
    public static final int screen = 2131297105;
    public static final int scrollIndicatorDown = 2131297107;
    public static final int scrollIndicatorUp = 2131297108;
    public static final int scrollView = 2131297109;
    public static final int scrollable = 2131297111;
    public static final int search_badge = 2131297115;
    public static final int search_bar = 2131297116;
    public static final int search_button = 2131297117;
    public static final int search_close_btn = 2131297118;
    public static final int search_edit_frame = 2131297120;
    public static final int search_go_btn = 2131297121;
    public static final int search_mag_icon = 2131297123;
    public static final int search_plate = 2131297124;
    public static final int search_src_text = 2131297125;
    public static final int search_voice_btn = 2131297127;
    public static final int select_dialog_listview = 2131297129;
    public static final int selected = 2131297130;
    public static final int separator_view = 2131297132;
    public static final int shortcut = 2131297136;

    public static final int smallLabel = 2131297143;

    /**
     * Only sms_auth_error_fragment_container, sms_auth_page_title and sms_auth_viewpager sit in
     * the sorted run. The other sixteen sms_auth_ fields are in the block below, and all nineteen
     * cover 2131297144 through 2131297162 once each.
     */
    public static final int sms_auth_error_fragment_container = 2131297149;
    public static final int sms_auth_page_title = 2131297152;

    public static final int sms_auth_viewpager = 2131297162;
    public static final int snackbar_action = 2131297163;
    public static final int snackbar_text = 2131297164;
    public static final int space_around = 2131297167;
    public static final int space_between = 2131297168;
    public static final int spacer = 2131297169;
    public static final int split_action_bar = 2131297172;
    public static final int spread = 2131297173;
    public static final int spread_inside = 2131297174;

    public static final int src_atop = 2131297176;
    public static final int src_in = 2131297177;
    public static final int src_over = 2131297178;

    public static final int start = 2131297195;
    public static final int status_bar_latest_event_content = 2131297203;
    public static final int stretch = 2131297206;

    public static final int submenuarrow = 2131297208;
    public static final int submit_area = 2131297209;
    public static final int tabMode = 2131297216;
    public static final int tag_transition_group = 2131297225;
    public static final int tag_unhandled_key_event_manager = 2131297226;
    public static final int tag_unhandled_key_listeners = 2131297227;
    public static final int text = 2131297231;
    public static final int text2 = 2131297232;
    public static final int textSpacerNoButtons = 2131297236;
    public static final int textSpacerNoTitle = 2131297237;
    public static final int text_limited_points_header = 2131297242;
    public static final int text_normal_points_header = 2131297243;
    public static final int text_rakuten_cash_header = 2131297244;
    public static final int textinput_counter = 2131297245;
    public static final int textinput_error = 2131297246;
    public static final int textinput_helper_text = 2131297247;
    public static final int time = 2131297251;
    public static final int title = 2131297253;
    public static final int titleDividerNoCustom = 2131297254;
    public static final int title_template = 2131297258;

    /**
     * toolbar (2131297264) and toolbar_title (2131297266), declared below, sort before top and
     * take values under its 2131297267. total_points_container (2131297269) falls between topPanel
     * and touch_outside.
     */
    public static final int top = 2131297267;
    public static final int topPanel = 2131297268;

    public static final int touch_outside = 2131297270;
    public static final int transition_current_scene = 2131297273;
    public static final int transition_layout_save = 2131297274;
    public static final int transition_position = 2131297275;
    public static final int transition_scene_layoutid_cache = 2131297276;
    public static final int transition_transform = 2131297277;
    public static final int triangle = 2131297278;
    public static final int underline = 2131297358;
    public static final int uniform = 2131297360;
    public static final int unlabeled = 2131297361;
    public static final int up = 2131297362;
    public static final int view_offset_helper = 2131297399;
    public static final int view_separator = 2131297400;
    public static final int view_sub_medallion = 2131297401;
    /**
     * web_view, declared below, holds 2131297406, between visible's 2131297402 and wrap's
     * 2131297411.
     */
    public static final int visible = 2131297402;
    public static final int wrap = 2131297411;
    public static final int wrap_content = 2131297412;
    public static final int wrap_reverse = 2131297413;
    /**
     * From here the fields follow neither name nor value order. barcode_missing (2131296381) is
     * followed by rpcsdk_skip_button (2131297087) and then sms_auth_progress_bar (2131297153), so
     * finding a name or number in this block takes a scan. Each value here still fits the
     * class-wide name order and fills a number the sorted run above skips.
     */
    public static final int barcode_blacklisted = 2131296379;
    public static final int barcode_card = 2131296380;
    public static final int barcode_missing = 2131296381;
    /**
     * The rpcsdk_ fields in this block, the two rpcsdk_userguide fields above and
     * rpdsdk_barcode_image (2131297099) together hold every number from rpcsdk_barcode_number's
     * 2131297074 to 2131297099 once.
     */
    public static final int rpcsdk_skip_button = 2131297087;
    public static final int sms_auth_progress_bar = 2131297153;
    public static final int rpcsdk_userguide_pager = 2131297097;
    public static final int rpcsdk_userguide_circle_indicator = 2131297091;
    public static final int base_refresh_now = 2131296388;
    public static final int rpcsdk_userguide_line_1_text = 2131297094;
    public static final int rpcsdk_userguide_line_2_text = 2131297095;
    public static final int my_rank_error_container = 2131296899;
    public static final int my_rank_background = 2131296898;
    public static final int rpcsdk_userguide_line_3_text = 2131297096;
    public static final int rpcsdk_userguide_image = 2131297092;
    public static final int barcode_progress = 2131296383;
    public static final int sms_auth_tabs = 2131297154;
    public static final int rpcsdk_campaign_image = 2131297078;
    public static final int rpcsdk_campaigns_progress = 2131297082;
    public static final int my_rank_total_points_header = 2131296909;
    public static final int my_rank_total_points_value = 2131296910;
    public static final int my_rank_normal_points_value = 2131296907;
    public static final int my_rank_rakuten_cash_point_value = 2131296908;
    public static final int my_rank_limited_points_value = 2131296905;
    /**
     * item_limited_term_points (2131296746) and item_limited_term_end (2131296745) sit just under
     * item_touch_helper_previous_elevation's 2131296747, because 'l' sorts before 't'.
     */
    public static final int item_limited_term_points = 2131296746;
    public static final int item_limited_term_end = 2131296745;
    public static final int my_rank_error_message = 2131296900;
    public static final int my_rank_limited_points_header_more_info = 2131296902;
    public static final int my_rank_limited_points_value_more_info = 2131296906;
    /**
     * This field's 2131296382 and barcode_progress's 2131296383 extend the run 2131296379 to
     * 2131296381 of the three barcode_ fields at the top of this block.
     */
    public static final int barcode_missing_refresh_icon = 2131296382;
    public static final int sms_auth_toolbar = 2131297156;
    public static final int blacklist_txt = 2131296393;
    public static final int sms_auth_txt_complete_1 = 2131297157;
    public static final int rpcsdk_campaign_date = 2131297077;
    public static final int sms_auth_text_phone_number_1 = 2131297155;
    public static final int rpcsdk_snackbar_text = 2131297089;
    public static final int rpcsdk_snackbar_action = 2131297088;
    public static final int sms_auth_txt_user_audit_locked = 2131297159;
    public static final int my_rank_limited_points_loading = 2131296904;
    public static final int my_rank_limited_points_container = 2131296901;
    public static final int rpcsdk_barcode_point_card_warning = 2131297076;
    public static final int image_display = 2131296728;
    public static final int rpcsdk_barcode_point_card_title = 2131297075;
    public static final int rpcsdk_barcode_number = 2131297074;
    public static final int sms_auth_image_audit_locked_link = 2131297150;
    public static final int sms_auth_txt_user_locked = 2131297161;
    public static final int rpcsdk_campaign_title = 2131297080;
    public static final int sms_auth_txt_user_audit_locked_sub = 2131297160;
    public static final int rpdsdk_barcode_image = 2131297099;
    public static final int rpcsdk_message_text = 2131297085;
    public static final int sms_auth_img_close = 2131297151;
    public static final int total_points_container = 2131297269;
    public static final int rpcsdk_webview_progress = 2131297098;
    public static final int full_image_display = 2131296668;
    public static final int group_medallion = 2131296690;
    public static final int web_view = 2131297406;
    /**
     * action_campaigns (2131296319), action_help (2131296325), action_pay (2131296332) and
     * action_shops (2131296335) fall in among the action_ values of the sorted run, in name order.
     */
    public static final int action_campaigns = 2131296319;
    public static final int sms_auth_btn_phone_number_send = 2131297145;
    public static final int sms_auth_edit_phone_number_input = 2131297147;
    public static final int medallion_imageview = 2131296846;
    /**
     * 2131297013 is one above radio's 2131297012, because 'radio' sorts before 'rank_'.
     */
    public static final int rank_with_theme_snackbar = 2131297013;
    public static final int my_rank_limited_points_list_more_info = 2131296903;
    public static final int rpcsdk_campaign_labels_container = 2131297079;
    public static final int action_pay = 2131296332;
    public static final int sms_auth_btn_pin_number_send = 2131297146;
    public static final int sms_auth_edt_pin_number_input = 2131297148;
    public static final int rpcsdk_refresh_icon = 2131297086;
    public static final int sms_auth_txt_pin_code_help = 2131297158;
    public static final int list = 2131296815;
    public static final int sms_auth_btn_complete = 2131297144;
    public static final int rpcsdk_campaign_title_date_separator = 2131297081;
    public static final int rpcsdk_checkbox_points_not_usable_dont_show = 2131297083;
    public static final int rpcsdk_ic_menu_overflow = 2131297084;
    public static final int toolbar_title = 2131297266;
    /**
     * 2131296802 lies between largeLabel's 2131296800 and left's 2131296803, as 'lay' sorts after
     * 'lar' and before 'le'.
     */
    public static final int layout_common_error = 2131296802;
    public static final int toolbar = 2131297264;

    public static final int action_help = 2131296325;
    public static final int action_shops = 2131296335;
    /**
     * These last three fields hold 2131296860 to 2131296862 in name order 'frame', 'menu',
     * 'triangle', between mini's 2131296857 and mtrl_child_content_container's 2131296879.
     */
    public static final int modal_overflow_menu = 2131296861;
    public static final int modal_overflow_frame = 2131296860;
    public static final int modal_overflow_triangle = 2131296862;

}
