/*
 * Re-exports four layout ids from the app's generated R class as constants, so the login
 * component's code can name them through LayoutRes.
 */
package app.user;

import jp.co.valvilio.senior.app.R;

/**
 * Layout resources of the login component.
 */
public final class LayoutRes {

  public static final int user__base_activity = R.layout.user__base_activity;
  public static final int user__fingerprint_dialog = R.layout.user__fingerprint_dialog;
  public static final int user__logout_main_view = R.layout.user__logout_main_view;
  public static final int user__passwordlogin_main_view = R.layout.user__passwordlogin_main_view;
}
