/*
 * Lists named int constants in one final class, with no methods or instance state. Most fields get
 * their value at declaration and are constant variables that Java copies into any code reading
 * them. Thirteen sms_auth_ fields are blank finals set by the static initializer, read from this
 * class at run time, and the first read of one of them triggers that initializer. In declaration
 * order, with the static-block values placed by name, each value is larger than the one before it.
 */
package app.auth.sms;

/**
 * With no declared constructor the class gets an implicit public no-arg constructor; final blocks
 * subclassing but not instantiation.
 */
public final class ViewIds {
    /**
     * Smallest value in the table; the blank line after it matches a skipped number, since
     * action_bar starts at 2131296312 and nothing holds 2131296311.
     */
    public static final int action0 = 2131296310;

    /**
     * These seven action_bar entries are consecutive, 2131296312 through 2131296318.
     */
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;

    /**
     * This group starts at 2131296321, after two skipped values, and runs three consecutive values
     * to 2131296323.
     */
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_divider = 2131296323;

    /**
     * Six consecutive values, 2131296326 to 2131296331; the next group starts at 2131296338, so no
     * entry in this table holds the numbers between.
     */
    public static final int action_image = 2131296326;
    public static final int action_menu_divider = 2131296327;
    public static final int action_menu_presenter = 2131296328;
    public static final int action_mode_bar = 2131296329;
    public static final int action_mode_bar_stub = 2131296330;
    public static final int action_mode_close_button = 2131296331;

    public static final int action_text = 2131296338;
    public static final int actions = 2131296339;
    public static final int activity_chooser_view_content = 2131296340;
    /**
     * From here on blank lines no longer separate groups, and gaps vary widely, such as 2131296340
     * before this entry at 2131296348, so position in the list does not give a value by a fixed
     * step.
     */
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296355;
    public static final int all = 2131296357;
    public static final int async = 2131296365;
    public static final int auto = 2131296366;
    public static final int blocking = 2131296394;
    public static final int bottom = 2131296403;
    public static final int buttonPanel = 2131296413;
    public static final int cancel_action = 2131296415;
    public static final int center = 2131296418;
    public static final int chains = 2131296423;
    public static final int checkbox = 2131296424;
    public static final int chronometer = 2131296432;
    public static final int container = 2131296542;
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
    public static final int edit_query = 2131296615;
    public static final int end = 2131296616;
    public static final int end_padder = 2131296617;
    public static final int expand_activities_button = 2131296629;
    public static final int expanded_menu = 2131296630;
    public static final int fill = 2131296644;
    public static final int fixed = 2131296651;
    public static final int forever = 2131296659;
    public static final int ghost_view = 2131296671;
    public static final int home = 2131296701;
    public static final int icon = 2131296712;
    public static final int icon_group = 2131296716;
    public static final int image = 2131296722;
    public static final int info = 2131296731;
    public static final int italic = 2131296735;
    public static final int item_touch_helper_previous_elevation = 2131296747;
    public static final int largeLabel = 2131296800;
    public static final int left = 2131296803;
    /**
     * line1 and line3 hold the consecutive values 2131296811 and 2131296812, so the values follow
     * declaration order, not a digit in the name.
     */
    public static final int line1 = 2131296811;
    public static final int line3 = 2131296812;
    public static final int listMode = 2131296816;
    public static final int list_item = 2131296817;
    public static final int masked = 2131296845;
    public static final int media_actions = 2131296847;
    public static final int message = 2131296853;
    public static final int mini = 2131296857;
    public static final int multiply = 2131296890;
    public static final int navigation_header_container = 2131296917;
    public static final int none = 2131296931;
    public static final int normal = 2131296932;
    public static final int notification_background = 2131296944;
    public static final int notification_main_column = 2131296946;
    public static final int notification_main_column_container = 2131296947;
    public static final int packed = 2131296978;
    public static final int parallax = 2131296982;
    public static final int parent = 2131296983;
    public static final int parentPanel = 2131296984;
    public static final int parent_matrix = 2131296986;
    public static final int pin = 2131296999;
    public static final int progress_circular = 2131297008;
    public static final int progress_horizontal = 2131297009;
    public static final int radio = 2131297012;
    public static final int right = 2131297029;
    public static final int right_icon = 2131297033;
    public static final int right_side = 2131297034;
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
    public static final int shortcut = 2131297136;
    public static final int smallLabel = 2131297143;
    /**
     * First of thirteen blank finals; with no initializer it is not a constant expression, so it
     * cannot serve as a switch case label, and each read goes to this class at run time.
     */
    public static final int sms_auth_btn_complete;
    public static final int sms_auth_btn_phone_number_send;
    public static final int sms_auth_btn_pin_number_send;
    public static final int sms_auth_edit_phone_number_input;
    public static final int sms_auth_edt_pin_number_input;
    public static final int sms_auth_error_fragment_container;
    public static final int sms_auth_image_audit_locked_link;
    public static final int sms_auth_img_close;
    public static final int sms_auth_page_title;
    /**
     * Initialized at declaration, so unlike its blank-final neighbours it is a constant whose
     * value 2131297153 is copied into readers; it sits between sms_auth_page_title at 2131297152
     * and sms_auth_tabs at 2131297154.
     */
    public static final int sms_auth_progress_bar = 2131297153;
    public static final int sms_auth_tabs;
    public static final int sms_auth_text_phone_number_1 = 2131297155;
    public static final int sms_auth_toolbar;
    /**
     * The sms_auth_ block, mixing both kinds of field, covers 2131297144 through 2131297162 with
     * no skipped value.
     */
    public static final int sms_auth_txt_complete_1 = 2131297157;
    /**
     * Blank final given 2131297158 in the static block, one below the audit-locked text entry at
     * 2131297159.
     */
    public static final int sms_auth_txt_pin_code_help;
    public static final int sms_auth_txt_user_audit_locked = 2131297159;
    public static final int sms_auth_txt_user_audit_locked_sub = 2131297160;
    public static final int sms_auth_txt_user_locked = 2131297161;
    public static final int sms_auth_viewpager;
    /**
     * Numbering continues here at 2131297163, right after sms_auth_viewpager at 2131297162.
     */
    public static final int snackbar_action = 2131297163;
    public static final int snackbar_text = 2131297164;
    public static final int spacer = 2131297169;
    public static final int split_action_bar = 2131297172;
    public static final int spread = 2131297173;
    public static final int spread_inside = 2131297174;
    public static final int src_atop = 2131297176;
    public static final int src_in = 2131297177;
    public static final int src_over = 2131297178;
    public static final int start = 2131297195;
    public static final int status_bar_latest_event_content = 2131297203;
    public static final int submenuarrow = 2131297208;
    public static final int submit_area = 2131297209;
    public static final int tabMode = 2131297216;
    public static final int text = 2131297231;
    public static final int text2 = 2131297232;
    public static final int textSpacerNoButtons = 2131297236;
    public static final int textSpacerNoTitle = 2131297237;
    public static final int textinput_counter = 2131297245;
    public static final int textinput_error = 2131297246;
    public static final int time = 2131297251;
    public static final int title = 2131297253;
    public static final int titleDividerNoCustom = 2131297254;
    public static final int title_template = 2131297258;
    public static final int top = 2131297267;
    public static final int topPanel = 2131297268;
    public static final int touch_outside = 2131297270;
    public static final int transition_current_scene = 2131297273;
    public static final int transition_layout_save = 2131297274;
    public static final int transition_position = 2131297275;
    public static final int transition_scene_layoutid_cache = 2131297276;
    public static final int transition_transform = 2131297277;
    /**
     * A gap of 83 values lies between transition_transform at 2131297277 and this entry at
     * 2131297360.
     */
    public static final int uniform = 2131297360;
    public static final int up = 2131297362;
    public static final int view_offset_helper = 2131297399;
    public static final int visible = 2131297402;
    public static final int wrap = 2131297411;
    /**
     * Last and largest value in the table.
     */
    public static final int wrap_content = 2131297412;

    static {
        // Runs once at class initialization, which the first read of one of these thirteen fields
        // triggers but reading a declaration-initialized field does not; each blank final must be
        // assigned exactly once here or the class does not compile.
        sms_auth_btn_complete = 2131297144;
        sms_auth_btn_phone_number_send = 2131297145;
        sms_auth_btn_pin_number_send = 2131297146;
        sms_auth_edit_phone_number_input = 2131297147;
        sms_auth_edt_pin_number_input = 2131297148;
        sms_auth_error_fragment_container = 2131297149;
        sms_auth_image_audit_locked_link = 2131297150;
        sms_auth_img_close = 2131297151;
        sms_auth_page_title = 2131297152;
        // sms_auth_tabs gets 2131297154, the value between the declaration-initialized progress
        // bar and phone-number text fields.
        sms_auth_tabs = 2131297154;
        sms_auth_toolbar = 2131297156;
        sms_auth_txt_pin_code_help = 2131297158;
        // Last assignment; no statement in this block reads another field, so reordering the lines
        // keeps every value the same.
        sms_auth_viewpager = 2131297162;
    }
}
