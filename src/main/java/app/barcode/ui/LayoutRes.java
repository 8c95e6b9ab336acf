/*
 * Republishes the layout ids of the point-card SDK's fragments, dialog and custom snackbar from
 * the app's generated R class as constants of this package.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Layout resources of the point-card SDK fragments and dialogs.
 */
public final class LayoutRes {

  public static final int rpcsdk_custom_snackbar = R.layout.rpcsdk_custom_snackbar;
  public static final int rpcsdk_dialog_points_not_usable = R.layout.rpcsdk_dialog_points_not_usable;
  public static final int rpcsdk_fragment_barcode = R.layout.rpcsdk_fragment_barcode;
  public static final int rpcsdk_fragment_my_rank_no_theme = R.layout.rpcsdk_fragment_my_rank_no_theme;
  public static final int rpcsdk_fragment_userguide = R.layout.rpcsdk_fragment_userguide;
}
