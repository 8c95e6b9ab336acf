/*
 * Republishes the point-card SDK's colour ids from the app's generated R class as constants of
 * this package.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Colour resources of the point-card SDK.
 */
public final class ColorRes {

  public static final int rpcsdk_font_dark_gray = R.color.rpcsdk_font_dark_gray;
  public static final int rpcsdk_horizontal_progress_bar_color = R.color.rpcsdk_horizontal_progress_bar_color;
  public static final int rpcsdk_snackbar_background = R.color.rpcsdk_snackbar_background;
}
