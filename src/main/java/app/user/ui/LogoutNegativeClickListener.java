/*
 * Negative button handler for LogoutDialog. It keeps the alert so that onNegativeClick can pass it
 * to onCancel before the fragment dismisses itself.
 */
package app.user.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LogoutNegativeClickListener implements View.OnClickListener {

  public final LogoutDialog fragment;

  public final AlertDialog alertDialog;

  public LogoutNegativeClickListener(LogoutDialog fragment, AlertDialog alertDialog) {
    this.fragment = fragment;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onClick(View view) {
    LogoutDialog.onNegativeClick(fragment, alertDialog);
  }
}
