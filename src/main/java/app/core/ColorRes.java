/*
 * Republishes the login component's colour ids from the app's generated R class as constants of
 * this package.
 */
package app.core;

import jp.co.valvilio.senior.app.R;

/**
 * Colour resources of the login component.
 */
public final class ColorRes {

  public static final int user__disabled = R.color.user__disabled;
  public static final int user__green = R.color.user__green;
  public static final int user__red = R.color.user__red;
  public static final int user__stroke_gray = R.color.user__stroke_gray;
}
