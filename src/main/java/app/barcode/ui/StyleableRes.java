package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Styleable attributes of the point-card SDK views.
 */
public final class StyleableRes {

  public static final int[] RPCSDKTriangleView = R.styleable.RPCSDKTriangleView;
  public static final int RPCSDKTriangleView_rpcsdk_direction = R.styleable.RPCSDKTriangleView_rpcsdk_direction;
}
