/*
 * Click handler that passes its stored activity and intent to
 * PasswordLoginActivity.openForgotPassword when the view is tapped.
 */
package app.user.ui;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class LogoutIntentClickListener implements View.OnClickListener {
  public final PasswordLoginActivity activity;

  public final Intent intent;

  public LogoutIntentClickListener(PasswordLoginActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onClick(View view) {
    PasswordLoginActivity.openForgotPassword(activity, intent);
  }
}
