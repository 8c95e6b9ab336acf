/*
 * Republishes the point-card SDK's string ids from the app's generated R class as constants of
 * this package. The ids are grouped by use: the barcode screen's dialogs, the points-not-usable
 * dialog, campaign date formats, and labels and messages used on several screens.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * String resources of the point-card SDK.
 */
public final class StringRes {

  /**
   * Messages and titles of the barcode screen's dialogs: device state, clock, maintenance,
   * network, system and the user's own status.
   */
  public static final int rpcsdk_barcode_device_black_message = R.string.rpcsdk_barcode_device_black_message;
  public static final int rpcsdk_barcode_dialog_clock_error = R.string.rpcsdk_barcode_dialog_clock_error;
  public static final int rpcsdk_barcode_dialog_device_gray_message = R.string.rpcsdk_barcode_dialog_device_gray_message;
  public static final int rpcsdk_barcode_dialog_device_gray_title = R.string.rpcsdk_barcode_dialog_device_gray_title;
  public static final int rpcsdk_barcode_dialog_maintenance_message = R.string.rpcsdk_barcode_dialog_maintenance_message;
  public static final int rpcsdk_barcode_dialog_maintenance_title = R.string.rpcsdk_barcode_dialog_maintenance_title;
  public static final int rpcsdk_barcode_dialog_no_network_error = R.string.rpcsdk_barcode_dialog_no_network_error;
  public static final int rpcsdk_barcode_dialog_persona_non_grata = R.string.rpcsdk_barcode_dialog_persona_non_grata;
  public static final int rpcsdk_barcode_dialog_system_error = R.string.rpcsdk_barcode_dialog_system_error;
  /**
   * A button label shared by several screens.
   */
  public static final int rpcsdk_close = R.string.rpcsdk_close;
  /**
   * The title and message of the dialog that the rpcsdk_dialog_points_not_usable layout shows.
   */
  public static final int rpcsdk_dialog_points_not_usable_message = R.string.rpcsdk_dialog_points_not_usable_message;
  public static final int rpcsdk_dialog_points_not_usable_title = R.string.rpcsdk_dialog_points_not_usable_title;
  /**
   * Three date formats for a campaign: the full range, and variants for when the end or the start
   * date is absent.
   */
  public static final int rpcsdk_format_campaign_date = R.string.rpcsdk_format_campaign_date;
  public static final int rpcsdk_format_campaign_date_no_end_datetime = R.string.rpcsdk_format_campaign_date_no_end_datetime;
  public static final int rpcsdk_format_campaign_date_no_start_datetime = R.string.rpcsdk_format_campaign_date_no_start_datetime;
  public static final int rpcsdk_go_to_details = R.string.rpcsdk_go_to_details;
  /**
   * Two error texts for a web view that cannot reach the network.
   */
  public static final int rpcsdk_internet_error_webView = R.string.rpcsdk_internet_error_webView;
  public static final int rpcsdk_internet_error_webview_message = R.string.rpcsdk_internet_error_webview_message;
  public static final int rpcsdk_loading = R.string.rpcsdk_loading;
  public static final int rpcsdk_option_contact_us = R.string.rpcsdk_option_contact_us;
  public static final int rpcsdk_r_point_card_title = R.string.rpcsdk_r_point_card_title;
  /**
   * The message of a snackbar and the label of its action button.
   */
  public static final int rpcsdk_rakuten_cash_snackbar_action = R.string.rpcsdk_rakuten_cash_snackbar_action;
  public static final int rpcsdk_rakuten_cash_snackbar_message = R.string.rpcsdk_rakuten_cash_snackbar_message;
  /**
   * The two failure texts keep their different spellings, sabun and subun; each constant must
   * match its resource name exactly.
   */
  public static final int rpcsdk_sabun_toroku_failed_title = R.string.rpcsdk_sabun_toroku_failed_title;
  public static final int rpcsdk_shop_text = R.string.rpcsdk_shop_text;
  public static final int rpcsdk_skip = R.string.rpcsdk_skip;
  public static final int rpcsdk_subun_toroku_failed_message = R.string.rpcsdk_subun_toroku_failed_message;
}
