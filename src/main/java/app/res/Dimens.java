/*
 * Holds named int constants, one per field, grouped by name prefix for other code to use as
 * identifiers. Most are compile-time constants set in their declarations, while twelve are blank
 * finals that the static initializer at the end assigns. The two kinds behave differently: javac
 * copies a compile-time constant's value into every class that uses it, but a blank final is read
 * from this class at run time, and the first such read forces this class to initialize. The class
 * has no methods, so the static initializer is the only code it runs.
 */
package app.res;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every field is static.
 */
public final class Dimens {
	/**
	 * Values climb by one in declaration order, for example 2131165285 then 2131165286. Each
	 * number appears only once in the class, so code that compares two of these fields by value
	 * can always tell them apart.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165285;
	public static final int abc_action_bar_content_inset_with_nav = 2131165286;

	/**
	 * These have no initializer, so they are blank finals. The compiler demands exactly one
	 * assignment, done in the static block, and rejects any read before it. Because they are not
	 * constant expressions, they cannot serve as switch case labels, unlike the initialized fields
	 * around them.
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;

	/**
	 * Picks the inline sequence back up at 2131165287, one past the value above. The
	 * stacked-height pair before it receives 2131165295 and 2131165296 in the static block.
	 */
	public static final int abc_action_bar_default_height_material = 2131165287;
	public static final int abc_action_bar_default_padding_end_material = 2131165288;
	public static final int abc_action_bar_default_padding_start_material = 2131165289;
	public static final int abc_action_bar_elevation_material = 2131165290;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165291;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165292;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165293;
	/**
	 * Jumps from 2131165293 to 2131165297. The numbers 2131165295 and 2131165296 in between belong
	 * to the blank finals set in the static block, so a new value added here must avoid those as
	 * well as the inline ones.
	 */
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165297;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165298;
	public static final int abc_action_button_min_height_material = 2131165299;
	public static final int abc_action_button_min_width_material = 2131165300;
	public static final int abc_action_button_min_width_overflow_material = 2131165301;

	public static final int abc_alert_dialog_button_bar_height = 2131165302;

	public static final int abc_alert_dialog_button_dimen = 2131165303;
	public static final int abc_button_inset_horizontal_material = 2131165304;
	public static final int abc_button_inset_vertical_material = 2131165305;
	public static final int abc_button_padding_horizontal_material = 2131165306;
	public static final int abc_button_padding_vertical_material = 2131165307;
	/**
	 * Another pair of blank finals. The static block gives them 2131165308 and 2131165309, which
	 * fall between the button padding value 2131165307 and the control corner value 2131165310.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_control_corner_material = 2131165310;
	public static final int abc_control_inset_material = 2131165311;
	public static final int abc_control_padding_material = 2131165312;
	public static final int abc_dialog_corner_radius_material = 2131165313;
	public static final int abc_dialog_fixed_height_major = 2131165314;
	public static final int abc_dialog_fixed_height_minor = 2131165315;
	public static final int abc_dialog_fixed_width_major = 2131165316;
	public static final int abc_dialog_fixed_width_minor = 2131165317;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165318;
	public static final int abc_dialog_list_padding_top_no_title = 2131165319;
	public static final int abc_dialog_min_width_major = 2131165320;
	public static final int abc_dialog_min_width_minor = 2131165321;
	public static final int abc_dialog_padding_material = 2131165322;
	public static final int abc_dialog_padding_top_material = 2131165323;
	public static final int abc_dialog_title_divider_material = 2131165324;

	public static final int abc_disabled_alpha_material_dark = 2131165325;
	public static final int abc_disabled_alpha_material_light = 2131165326;

	/**
	 * The static block sets this pair to 2131165327 and 2131165328, so the inline value that
	 * follows resumes at 2131165329.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;

	public static final int abc_dropdownitem_text_padding_right = 2131165329;
	public static final int abc_edit_text_inset_bottom_material = 2131165330;
	public static final int abc_edit_text_inset_horizontal_material = 2131165331;
	public static final int abc_edit_text_inset_top_material = 2131165332;
	public static final int abc_floating_window_z = 2131165333;
	public static final int abc_list_item_height_large_material = 2131165334;
	public static final int abc_list_item_height_material = 2131165335;
	public static final int abc_list_item_height_small_material = 2131165336;
	public static final int abc_list_item_padding_horizontal_material = 2131165337;
	public static final int abc_panel_menu_list_width = 2131165338;
	public static final int abc_progress_bar_height_material = 2131165339;

	/**
	 * The static block gives these 2131165340 and 2131165341, which lie between the progress bar
	 * height 2131165339 and the seekbar value 2131165342.
	 */
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;

	public static final int abc_seekbar_track_background_height_material = 2131165342;
	public static final int abc_seekbar_track_progress_height_material = 2131165343;
	public static final int abc_select_dialog_padding_start_material = 2131165344;
	public static final int abc_switch_padding = 2131165345;
	public static final int abc_text_size_body_1_material = 2131165346;
	public static final int abc_text_size_body_2_material = 2131165347;
	public static final int abc_text_size_button_material = 2131165348;
	public static final int abc_text_size_caption_material = 2131165349;
	public static final int abc_text_size_display_1_material = 2131165350;
	public static final int abc_text_size_display_2_material = 2131165351;
	public static final int abc_text_size_display_3_material = 2131165352;
	public static final int abc_text_size_display_4_material = 2131165353;
	public static final int abc_text_size_headline_material = 2131165354;
	public static final int abc_text_size_large_material = 2131165355;
	public static final int abc_text_size_medium_material = 2131165356;
	public static final int abc_text_size_menu_header_material = 2131165357;
	public static final int abc_text_size_menu_material = 2131165358;
	public static final int abc_text_size_small_material = 2131165359;
	public static final int abc_text_size_subhead_material = 2131165360;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165361;
	public static final int abc_text_size_title_material = 2131165362;
	public static final int abc_text_size_title_material_toolbar = 2131165363;

	/**
	 * Values jump here from 2131165363 to 2131165419. The order is ascending but not contiguous
	 * across groups, so one field's value cannot be reached from another's by a fixed offset.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165419;
	public static final int compat_button_inset_vertical_material = 2131165420;
	public static final int compat_button_padding_horizontal_material = 2131165421;
	public static final int compat_button_padding_vertical_material = 2131165422;
	public static final int compat_control_corner_material = 2131165423;
	public static final int compat_notification_large_icon_max_height = 2131165424;
	public static final int compat_notification_large_icon_max_width = 2131165425;

	/**
	 * The two values 2131165476 and 2131165477 are distinct from the abc_disabled_alpha pair
	 * above, despite the similar names.
	 */
	public static final int disabled_alpha_material_dark = 2131165476;
	public static final int disabled_alpha_material_light = 2131165477;

	public static final int highlight_alpha_material_colored = 2131165487;
	public static final int highlight_alpha_material_dark = 2131165488;
	public static final int highlight_alpha_material_light = 2131165489;
	public static final int hint_alpha_material_dark = 2131165490;
	public static final int hint_alpha_material_light = 2131165491;
	public static final int hint_pressed_alpha_material_dark = 2131165492;
	public static final int hint_pressed_alpha_material_light = 2131165493;

	/**
	 * A contiguous run from 2131165690 through 2131165704, each value one above the last.
	 */
	public static final int notification_action_icon_size = 2131165690;
	public static final int notification_action_text_size = 2131165691;
	public static final int notification_big_circle_margin = 2131165692;
	public static final int notification_content_margin_start = 2131165693;
	public static final int notification_large_icon_height = 2131165694;
	public static final int notification_large_icon_width = 2131165695;
	public static final int notification_main_column_padding_top = 2131165696;
	public static final int notification_media_narrow_margin = 2131165697;
	public static final int notification_right_icon_size = 2131165698;
	public static final int notification_right_side_padding_top = 2131165699;
	public static final int notification_small_icon_background_padding = 2131165700;
	public static final int notification_small_icon_size_as_large = 2131165701;
	public static final int notification_subtext_size = 2131165702;
	public static final int notification_top_pad = 2131165703;
	public static final int notification_top_pad_large_text = 2131165704;

	/**
	 * The tooltip group interleaves both kinds of field: 2131165779 to 2131165781 inline,
	 * 2131165782 and 2131165783 from the static block, 2131165784 inline, then 2131165785 and
	 * 2131165786 from the static block again.
	 */
	public static final int tooltip_corner_radius = 2131165779;
	public static final int tooltip_horizontal_padding = 2131165780;
	public static final int tooltip_margin = 2131165781;

	/**
	 * Blank finals, assigned below to the two values between the tooltip margin and the vertical
	 * padding.
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;

	public static final int tooltip_vertical_padding = 2131165784;

	/**
	 * These get the highest values in the class, 2131165785 and 2131165786, through the static
	 * block.
	 */
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;

	static {
		// Runs once, when the class first initializes, for example on the first read of any of
		// these twelve fields. Reading only the inline-initialized fields from another class does
		// not trigger it, because javac has already copied those values in. Leaving out or
		// repeating any one assignment here is a compile error.
		abc_action_bar_stacked_max_height = 2131165295;
		abc_action_bar_stacked_tab_max_width = 2131165296;
		abc_cascading_menus_min_smallest_width = 2131165308;
		abc_config_prefDialogWidth = 2131165309;
		abc_dropdownitem_icon_width = 2131165327;
		abc_dropdownitem_text_padding_left = 2131165328;
		abc_search_view_preferred_height = 2131165340;
		abc_search_view_preferred_width = 2131165341;
		// Assignments in the static block follow declaration order, so each value lands next to
		// the inline numbers of its group.
		tooltip_precise_anchor_extra_offset = 2131165782;
		tooltip_precise_anchor_threshold = 2131165783;
		tooltip_y_offset_non_touch = 2131165785;
		tooltip_y_offset_touch = 2131165786;
	}

}
