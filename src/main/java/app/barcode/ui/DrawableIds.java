/*
 * Holds integer drawable resource IDs as public static final int fields, for other code to pass
 * wherever a drawable ID is expected. Most fields have a literal initializer, which makes them
 * compile-time constants that javac copies into every class that reads them. The seventeen fields
 * declared without an initializer get their values only when the static block runs during class
 * initialization. Across the whole class, counting each static-block value at its field's
 * declaration, the numbers are distinct and rise in declaration order, so a new entry can be
 * placed by its value.
 */
package app.barcode.ui;

/**
 * Drawable 资源 ID（部分）
 */
public final class DrawableIds {

    /**
     * Every literal-initialized field like this one is a constant variable. A class that reads it
     * gets the number baked in at compile time, so changing the value here has no effect on
     * callers that are already compiled until they are recompiled too. Reading it also never
     * triggers initialization of this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

    public static final int abc_action_bar_item_background_material = 2131230730;

    public static final int abc_btn_borderless_material = 2131230731;

    public static final int abc_btn_check_material = 2131230732;

    /**
     * Values are not always consecutive: 2131230733, between abc_btn_check_material and this
     * field, has no entry. The same happens before abc_btn_radio_to_on_mtrl_000 and elsewhere, so
     * a neighbour's ID cannot be found by adding one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;

    public static final int abc_btn_colored_material = 2131230736;

    public static final int abc_btn_default_mtrl_shape = 2131230737;

    public static final int abc_btn_radio_material = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

    public static final int abc_cab_background_internal_bg = 2131230744;

    public static final int abc_cab_background_top_material = 2131230745;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;

    public static final int abc_control_background_material = 2131230747;

    public static final int abc_dialog_material_background = 2131230748;

    public static final int abc_edit_text_material = 2131230749;

    public static final int abc_ic_ab_back_material = 2131230750;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;

    public static final int abc_ic_clear_material = 2131230752;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;

    public static final int abc_ic_go_search_api_material = 2131230754;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;

    public static final int abc_ic_menu_overflow_material = 2131230757;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;

    public static final int abc_ic_search_api_material = 2131230761;

    public static final int abc_ic_star_black_16dp = 2131230762;

    public static final int abc_ic_star_black_36dp = 2131230763;

    public static final int abc_ic_star_black_48dp = 2131230764;

    public static final int abc_ic_star_half_black_16dp = 2131230765;

    public static final int abc_ic_star_half_black_36dp = 2131230766;

    public static final int abc_ic_star_half_black_48dp = 2131230767;

    public static final int abc_ic_voice_search_api_material = 2131230768;

    public static final int abc_item_background_holo_dark = 2131230769;

    public static final int abc_item_background_holo_light = 2131230770;

    public static final int abc_list_divider_material = 2131230771;

    public static final int abc_list_divider_mtrl_alpha = 2131230772;

    public static final int abc_list_focused_holo = 2131230773;

    public static final int abc_list_longpressed_holo = 2131230774;

    public static final int abc_list_pressed_holo_dark = 2131230775;

    public static final int abc_list_pressed_holo_light = 2131230776;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;

    public static final int abc_list_selector_background_transition_holo_light = 2131230778;

    public static final int abc_list_selector_disabled_holo_dark = 2131230779;

    public static final int abc_list_selector_disabled_holo_light = 2131230780;

    public static final int abc_list_selector_holo_dark = 2131230781;

    public static final int abc_list_selector_holo_light = 2131230782;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;

    public static final int abc_popup_background_mtrl_mult = 2131230784;

    public static final int abc_ratingbar_indicator_material = 2131230785;

    public static final int abc_ratingbar_material = 2131230786;

    public static final int abc_ratingbar_small_material = 2131230787;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230792;

    public static final int abc_seekbar_thumb_material = 2131230793;

    public static final int abc_seekbar_tick_mark_material = 2131230794;

    public static final int abc_seekbar_track_material = 2131230795;

    public static final int abc_spinner_mtrl_am_alpha = 2131230796;

    public static final int abc_spinner_textfield_background_material = 2131230797;

    public static final int abc_switch_thumb_material = 2131230798;

    public static final int abc_switch_track_mtrl_alpha = 2131230799;

    public static final int abc_tab_indicator_material = 2131230800;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;

    public static final int abc_text_cursor_material = 2131230802;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230806;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230807;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230808;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230811;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230812;

    public static final int abc_textfield_search_material = 2131230813;

    public static final int abc_vector_test = 2131230814;

    /**
     * After abc_vector_test at 2131230814 the sequence skips 2131230815. Larger jumps follow
     * before the design_ group at 2131230891 and the chip icons at 2131230955, so keep new values
     * in order when inserting between groups.
     */
    public static final int avd_hide_password = 2131230816;

    public static final int avd_show_password = 2131230817;

    public static final int design_bottom_navigation_item_background = 2131230891;

    public static final int design_fab_background = 2131230892;

    public static final int design_ic_visibility = 2131230893;

    public static final int design_ic_visibility_off = 2131230894;

    public static final int design_password_eye = 2131230895;

    public static final int design_snackbar_background = 2131230896;

    public static final int ic_mtrl_chip_checked_black = 2131230955;

    public static final int ic_mtrl_chip_checked_circle = 2131230956;

    public static final int ic_mtrl_chip_close_circle = 2131230957;

    public static final int mtrl_tabs_default_indicator = 2131231043;

    public static final int navigation_empty_icon = 2131231053;

    /**
     * The notification_ entries run from 2131231059 through 2131231071, with only 2131231067
     * absent, between notification_icon_background and notification_template_icon_bg.
     */
    public static final int notification_action_background = 2131231059;

    public static final int notification_bg = 2131231060;

    public static final int notification_bg_low = 2131231061;

    public static final int notification_bg_low_normal = 2131231062;

    public static final int notification_bg_low_pressed = 2131231063;

    public static final int notification_bg_normal = 2131231064;

    public static final int notification_bg_normal_pressed = 2131231065;

    public static final int notification_icon_background = 2131231066;

    public static final int notification_template_icon_bg = 2131231068;

    public static final int notification_template_icon_low_bg = 2131231069;

    public static final int notification_tile_bg = 2131231070;

    public static final int notify_panel_notification_icon_bg = 2131231071;

    /**
     * Declared without an initializer, this is a blank final and not a compile-time constant.
     * Callers read it from the class at run time, the first such read triggers class
     * initialization, and it cannot appear as a switch case label. Its value, 2131231085, comes
     * from the static block below.
     */
    public static final int rpcsdk_banner_default_full_view;

    public static final int rpcsdk_banner_default_icon;

    /**
     * Constant fields and blank finals are interleaved in the rpcsdk_ group. Counting both, values
     * run from 2131231085 to 2131231122 without gaps, so this literal fills the slot after the two
     * banner IDs.
     */
    public static final int rpcsdk_bkg_dotted_frame = 2131231087;

    public static final int rpcsdk_button_transparent_red = 2131231088;

    /**
     * The five gradient IDs, diamond through silver in declaration order, get 2131231089 to
     * 2131231093 in the static block. This matches their position between
     * rpcsdk_button_transparent_red and rpcsdk_ic_chevron_right.
     */
    public static final int rpcsdk_gradient_diamond;

    public static final int rpcsdk_gradient_gold;

    public static final int rpcsdk_gradient_platinum;

    public static final int rpcsdk_gradient_regular;

    public static final int rpcsdk_gradient_silver;

    public static final int rpcsdk_ic_chevron_right = 2131231094;

    /**
     * The four emblem fields are blank finals filled with 2131231095 to 2131231098. Code that
     * branches on emblem IDs must compare with if-else rather than case labels, because these are
     * not constant expressions.
     */
    public static final int rpcsdk_ic_emblem_diamond;

    public static final int rpcsdk_ic_emblem_gold;

    public static final int rpcsdk_ic_emblem_platium;

    public static final int rpcsdk_ic_emblem_silver;

    public static final int rpcsdk_ic_help_outline = 2131231099;

    public static final int rpcsdk_ic_menu_campaign = 2131231100;

    public static final int rpcsdk_ic_menu_help = 2131231101;

    public static final int rpcsdk_ic_menu_overflow = 2131231102;

    public static final int rpcsdk_ic_menu_shop = 2131231103;

    public static final int rpcsdk_ic_rpay = 2131231104;

    public static final int rpcsdk_ic_warning = 2131231105;

    public static final int rpcsdk_icon_warning = 2131231106;

    /**
     * These four rank icons are ordinary constants at 2131231107 to 2131231110. Unlike the emblem
     * fields, they may be used in case labels and are inlined into callers.
     */
    public static final int rpcsdk_iconrankdm = 2131231107;

    public static final int rpcsdk_iconrankgd = 2131231108;

    public static final int rpcsdk_iconrankpt = 2131231109;

    public static final int rpcsdk_iconranksv = 2131231110;

    public static final int rpcsdk_intoduction_overlay_text_bubble = 2131231111;

    public static final int rpcsdk_logo_point = 2131231112;

    /**
     * Blank final set to 2131231113 in the static block, which places it by value between
     * rpcsdk_logo_point and rpcsdk_refreshicon_updated.
     */
    public static final int rpcsdk_noimage;

    public static final int rpcsdk_refreshicon_updated = 2131231114;

    public static final int rpcsdk_rounded_corner = 2131231115;

    public static final int rpcsdk_tag_background;

    public static final int rpcsdk_title_point_card = 2131231117;

    /**
     * The tutorial image IDs are blank finals, while rpcsdk_userguide_skip_button among them is a
     * literal. The static block assigns 2131231118 here and 2131231120 to 2131231122 to the other
     * three.
     */
    public static final int rpcsdk_userguide_rpay_tutorial1;

    public static final int rpcsdk_userguide_skip_button = 2131231119;

    public static final int rpcsdk_userguide_tutorial1;

    public static final int rpcsdk_userguide_tutorial2;

    public static final int rpcsdk_userguide_tutorial3;

    /**
     * The sms_auth_ block starts a new run at 2131231143 and continues without gaps to 2131231153.
     */
    public static final int sms_auth_bg_edittext_with_borders = 2131231143;

    public static final int sms_auth_button_red = 2131231144;

    public static final int sms_auth_ic_clear = 2131231145;

    public static final int sms_auth_ic_close = 2131231146;

    public static final int sms_auth_ic_phone = 2131231147;

    public static final int sms_auth_tab_active = 2131231148;

    public static final int sms_auth_tab_active_end = 2131231149;

    public static final int sms_auth_tab_active_prev = 2131231150;

    public static final int sms_auth_tab_not_active = 2131231151;

    public static final int sms_auth_tab_not_active_end = 2131231152;

    public static final int sms_auth_user_audit_locked_link_image = 2131231153;

    /**
     * The two tooltip frames close the class at 2131231164 and 2131231165, the largest values
     * here.
     */
    public static final int tooltip_frame_dark = 2131231164;

    public static final int tooltip_frame_light = 2131231165;

    // 以下 ID 在静态块中赋值，不作为编译期常量内联
    static {
        // Java requires every blank final static field to be definitely assigned exactly once by
        // the end of class initialization. Deleting one of these lines, or assigning a field
        // twice, is therefore a compile error. Each of the seventeen fields without an initializer
        // has exactly one line here.
        rpcsdk_banner_default_full_view = 2131231085;
        rpcsdk_banner_default_icon = 2131231086;
        rpcsdk_gradient_diamond = 2131231089;
        rpcsdk_gradient_gold = 2131231090;
        rpcsdk_gradient_platinum = 2131231091;
        rpcsdk_gradient_regular = 2131231092;
        rpcsdk_gradient_silver = 2131231093;
        rpcsdk_ic_emblem_diamond = 2131231095;
        rpcsdk_ic_emblem_gold = 2131231096;
        rpcsdk_ic_emblem_platium = 2131231097;
        rpcsdk_ic_emblem_silver = 2131231098;
        rpcsdk_noimage = 2131231113;
        rpcsdk_tag_background = 2131231116;
        rpcsdk_userguide_rpay_tutorial1 = 2131231118;
        rpcsdk_userguide_tutorial1 = 2131231120;
        rpcsdk_userguide_tutorial2 = 2131231121;
        // Assignments follow declaration order, but that order does not matter, because no
        // assignment reads another field.
        rpcsdk_userguide_tutorial3 = 2131231122;
    }

}
