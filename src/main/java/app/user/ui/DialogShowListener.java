package app.user.ui;

import android.content.DialogInterface;

/**
 * Button listeners are attached from onShow, once the dialog's buttons exist and can be looked up.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

  public final LogoutDialog fragment;

  public final o0.b.k.k alertDialog;

  public DialogShowListener(LogoutDialog fragment, o0.b.k.k alertDialog) {
    this.fragment = fragment;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    LogoutDialog.attachButtonListeners(fragment, alertDialog);
  }
}
