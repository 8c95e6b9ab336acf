/*
 * Maps names to int constants the same way as the dimension table, but a much larger share are
 * blank finals: forty-five fields get their values in the static initializer at the end, and the
 * rest are compile-time constants in their declarations. Inline constants are copied into any
 * class that reads them, while the static-block fields are read from this class and trigger its
 * initialization on first access. Across both kinds the values rise with declaration order, and no
 * number is used twice.
 */
package app.res;

/**
 * Final with only static members. An instance would carry no data, and code uses the fields
 * through the class name.
 */
public final class Drawables {

	/**
	 * A blank final, set in the static block to 2131230729, the smallest value in the class, one
	 * below the first inline value 2131230730.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;

	public static final int abc_action_bar_item_background_material = 2131230730;
	/**
	 * These three blank finals take 2131230731 to 2131230733, so the inline check-to-on values
	 * that follow start at 2131230734.
	 */
	public static final int abc_btn_borderless_material;
	public static final int abc_btn_check_material;
	public static final int abc_btn_check_material_anim;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
	/**
	 * The static block assigns 2131230736 to 2131230739 to these four, bridging the inline values
	 * 2131230735 and 2131230740.
	 */
	public static final int abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material;
	public static final int abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

	/**
	 * Three consecutive blank finals receiving 2131230744 to 2131230746. Since they are not
	 * constant expressions, none of them can be a case label in a switch.
	 */
	public static final int abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha;
	
	/**
	 * Inline 2131230747 is followed by two static-block values, 2131230748 and 2131230749, before
	 * the inline icons resume at 2131230750.
	 */
	public static final int abc_control_background_material = 2131230747;
	public static final int abc_dialog_material_background;
	public static final int abc_edit_text_material;
	public static final int abc_ic_ab_back_material = 2131230750;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
	public static final int abc_ic_clear_material = 2131230752;
	/**
	 * The static block sets 2131230753, the one value between the clear icon at 2131230752 and the
	 * search icon at 2131230754.
	 */
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material = 2131230754;
	/**
	 * Mixed run: copy and cut take 2131230755 and 2131230756 from the static block, overflow is
	 * inline at 2131230757, and paste, selectall and share take 2131230758 to 2131230760 from the
	 * static block.
	 */
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material = 2131230757;
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha;
	/**
	 * From here to the list divider material entry, eleven inline constants run contiguously from
	 * 2131230761 to 2131230771.
	 */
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
	
	/**
	 * The static block sets this one to 2131230772, the only blank final inside the list group.
	 */
	public static final int abc_list_divider_mtrl_alpha;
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

	/**
	 * Five blank finals, assigned 2131230783 to 2131230787, between the list selector at
	 * 2131230782 and the scrubber at 2131230788.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material;
	public static final int abc_ratingbar_small_material;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
	/**
	 * Eight consecutive blank finals, 2131230793 to 2131230800, sitting between the inline
	 * scrubber and tab indicator constants.
	 */
	public static final int abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material;
	public static final int abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material;

	/**
	 * The lone inline value 2131230801 is followed by twelve blank finals given 2131230802 to
	 * 2131230813.
	 */
	public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
	public static final int abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl_dark;
	public static final int abc_text_select_handle_left_mtrl_light;
	public static final int abc_text_select_handle_middle_mtrl_dark;
	public static final int abc_text_select_handle_middle_mtrl_light;
	public static final int abc_text_select_handle_right_mtrl_dark;
	public static final int abc_text_select_handle_right_mtrl_light;
	public static final int abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha;

	public static final int abc_textfield_search_material;
	/**
	 * Inline 2131230814 is the highest value among the abc-prefixed fields in this class.
	 */
	public static final int abc_vector_test = 2131230814;

	/**
	 * Values jump from 2131230814 to 2131230821 and then rise by one through 2131230828.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230821;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;
	public static final int btn_checkbox_unchecked_mtrl = 2131230823;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;
	public static final int btn_radio_off_mtrl = 2131230825;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230826;
	public static final int btn_radio_on_mtrl = 2131230827;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230828;

	/**
	 * Notification fields are all inline, running from 2131231059 to 2131231071.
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
	 * The two highest values in the class, 2131231164 and 2131231165.
	 */
	public static final int tooltip_frame_dark = 2131231164;
	public static final int tooltip_frame_light = 2131231165;

	static {
		// Runs once, when the class first initializes. Each of the forty-five blank finals must be
		// assigned exactly once here or compilation fails, and reading the inline-initialized
		// fields from another class does not trigger this block.
		abc_ab_share_pack_mtrl_alpha = 2131230729;
		abc_btn_borderless_material = 2131230731;
		abc_btn_check_material = 2131230732;
		abc_btn_check_material_anim = 2131230733;
		abc_btn_colored_material = 2131230736;
		abc_btn_default_mtrl_shape = 2131230737;
		abc_btn_radio_material = 2131230738;
		abc_btn_radio_material_anim = 2131230739;
		abc_cab_background_internal_bg = 2131230744;
		abc_cab_background_top_material = 2131230745;
		abc_cab_background_top_mtrl_alpha = 2131230746;
		abc_dialog_material_background = 2131230748;
		abc_edit_text_material = 2131230749;
		abc_ic_commit_search_api_mtrl_alpha = 2131230753;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
		abc_ic_menu_cut_mtrl_alpha = 2131230756;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
		abc_ic_menu_selectall_mtrl_alpha = 2131230759;
		abc_ic_menu_share_mtrl_alpha = 2131230760;
		abc_list_divider_mtrl_alpha = 2131230772;
		abc_menu_hardkey_panel_mtrl_mult = 2131230783;
		abc_popup_background_mtrl_mult = 2131230784;
		abc_ratingbar_indicator_material = 2131230785;
		abc_ratingbar_material = 2131230786;
		abc_ratingbar_small_material = 2131230787;
		abc_seekbar_thumb_material = 2131230793;
		abc_seekbar_tick_mark_material = 2131230794;
		abc_seekbar_track_material = 2131230795;
		abc_spinner_mtrl_am_alpha = 2131230796;
		abc_spinner_textfield_background_material = 2131230797;
		abc_switch_thumb_material = 2131230798;
		abc_switch_track_mtrl_alpha = 2131230799;
		abc_tab_indicator_material = 2131230800;
		abc_text_cursor_material = 2131230802;
		abc_text_select_handle_left_mtrl_dark = 2131230803;
		abc_text_select_handle_left_mtrl_light = 2131230804;
		abc_text_select_handle_middle_mtrl_dark = 2131230805;
		abc_text_select_handle_middle_mtrl_light = 2131230806;
		abc_text_select_handle_right_mtrl_dark = 2131230807;
		abc_text_select_handle_right_mtrl_light = 2131230808;
		abc_textfield_activated_mtrl_alpha = 2131230809;
		abc_textfield_default_mtrl_alpha = 2131230810;
		abc_textfield_search_activated_mtrl_alpha = 2131230811;
		abc_textfield_search_default_mtrl_alpha = 2131230812;
		// The last and highest static-block value, 2131230813, sits just below the inline
		// 2131230814.
		abc_textfield_search_material = 2131230813;
	}

}
