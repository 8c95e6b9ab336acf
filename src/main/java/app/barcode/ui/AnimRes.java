/*
 * Republishes the point-card SDK's animation ids from the app's generated R class as constants of
 * this package.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Animation resources of the point-card SDK.
 */
public final class AnimRes {

  public static final int rpcsdk_restricted_anim = R.anim.rpcsdk_restricted_anim;
  public static final int rpcsdk_scale_down_anim = R.anim.rpcsdk_scale_down_anim;
  public static final int rpcsdk_scale_up_anim = R.anim.rpcsdk_scale_up_anim;
}
