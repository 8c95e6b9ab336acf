/*
 * Holds int identifiers as public static final compile-time constants, which Java copies into each
 * class that reads them, so a changed value reaches a reader only after that reader is recompiled.
 * Sorted by name, the sixteen values rise strictly from 2131361792 to 2131361820, with none
 * repeated.
 */
package app.barcode.ui;

public final class IntegerRes {
    public static final int status_bar_notification_info_maxnum = 2131361820;

    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;

    public static final int rpcsdk_default_circle_indicator_orientation = 2131361817;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int show_password_duration = 2131361818;
    public static final int hide_password_duration = 2131361803;
    public static final int config_tooltipAnimTime = 2131361799;
    public static final int app_bar_elevation_anim_duration = 2131361794;

    public static final int bottom_sheet_slide_duration = 2131361795;
    /**
     * The hex literal 0x7f0a0008 is 2131361800 in decimal, which falls between
     * config_tooltipAnimTime's 2131361799 and design_tab_indicator_anim_duration_ms's 2131361801
     * in that name order.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0a0008;
    public static final int design_tab_indicator_anim_duration_ms = 2131361801;

    public static final int mtrl_btn_anim_delay_ms = 2131361806;
    public static final int mtrl_btn_anim_duration_ms = 2131361807;
    public static final int mtrl_chip_anim_duration = 2131361813;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361814;

}
