package app.user.ui;

import android.view.View;

/**
 * Negative button handler. It runs the same onCancel path as cancelling the dialog.
 */
public final class LogoutNegativeClickListener implements View.OnClickListener {

  public final LogoutDialog fragment;

  public final o0.b.k.k alertDialog;

  public LogoutNegativeClickListener(LogoutDialog fragment, o0.b.k.k alertDialog) {
    this.fragment = fragment;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onClick(View view) {
    LogoutDialog.onNegativeClick(fragment, alertDialog);
  }
}
