/*
 * Login button handler: it unchecks the show-password box, copies the current input text into the
 * activity's userId and password fields, and then calls the activity's loginWithCredentials with
 * those two values.
 */
package app.user.ui;

import android.view.View;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class PasswordLoginClickListener implements View.OnClickListener {

  public final PasswordLoginActivity activity;

  public PasswordLoginClickListener(PasswordLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showPasswordCheckBox.setChecked(false);

    activity.userId = activity.userIdInput.getText().toString();
    activity.password = activity.passwordInput.getText().toString();

    activity.loginWithCredentials(activity.userId, activity.password);
  }
}
