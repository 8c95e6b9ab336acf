/*
 * Republishes the point-card SDK's style ids from the app's generated R class as constants of this
 * package.
 */
package app.barcode.ui;

import jp.co.valvilio.senior.app.R;

/**
 * Style resources of the point-card SDK.
 */
public final class StyleRes {

  /**
   * A base barcode theme and one variant for each rank name, followed by the alert dialog theme.
   */
  public static final int RPCSDKTheme_Barcode = R.style.RPCSDKTheme_Barcode;
  public static final int RPCSDKTheme_Barcode_Diamond = R.style.RPCSDKTheme_Barcode_Diamond;
  public static final int RPCSDKTheme_Barcode_Gold = R.style.RPCSDKTheme_Barcode_Gold;
  public static final int RPCSDKTheme_Barcode_Platinum = R.style.RPCSDKTheme_Barcode_Platinum;
  public static final int RPCSDKTheme_Barcode_Silver = R.style.RPCSDKTheme_Barcode_Silver;
  public static final int RPCSDKTheme_Dialog_Alert = R.style.RPCSDKTheme_Dialog_Alert;
}
