/*
 * Holds only string ids from the app's R class for the rank and points panel.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * String resources of the rank and points panel.
 */
public final class ContextHelper {

  /**
   * The two general error texts come first, then the my-rank texts for limited points and for
   * hidden or absent points.
   */
  public static final int rpcsdk_error_points = R.string.rpcsdk_error_points;
  public static final int rpcsdk_linkage_error_points = R.string.rpcsdk_linkage_error_points;
  public static final int rpcsdk_my_rank_error_limited_points = R.string.rpcsdk_my_rank_error_limited_points;
  public static final int rpcsdk_my_rank_limited_points_hidden = R.string.rpcsdk_my_rank_limited_points_hidden;
  public static final int rpcsdk_my_rank_no_limited_points = R.string.rpcsdk_my_rank_no_limited_points;
  public static final int rpcsdk_my_rank_usable_points_hidden = R.string.rpcsdk_my_rank_usable_points_hidden;
}
