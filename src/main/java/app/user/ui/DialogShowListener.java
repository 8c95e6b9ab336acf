/*
 * Runs when the logout alert appears and attaches the button click handlers at that point, because
 * the alert's buttons exist only once it has been shown.
 */
package app.user.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

  public final LogoutDialog fragment;

  public final AlertDialog alertDialog;

  public DialogShowListener(LogoutDialog fragment, AlertDialog alertDialog) {
    this.fragment = fragment;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    LogoutDialog.attachButtonListeners(fragment, alertDialog);
  }
}
