/*
 * Republishes the campaign label's dimension ids from the app's R class.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Dimension resources of the point-card SDK.
 */
public final class DimenRes {

  /**
   * Each value is a resource id, not a pixel size; it must be resolved through the resources to
   * get one.
   */
  public static final int rpcsdk_campaign_label_margin_bottom = R.dimen.rpcsdk_campaign_label_margin_bottom;
  public static final int rpcsdk_campaign_label_margin_right = R.dimen.rpcsdk_campaign_label_margin_right;
  public static final int rpcsdk_campaign_label_padding_horizontal = R.dimen.rpcsdk_campaign_label_padding_horizontal;
  public static final int rpcsdk_campaign_label_padding_vertical = R.dimen.rpcsdk_campaign_label_padding_vertical;
}
