package app.user.ui;

import android.content.DialogInterface;

/**
 * Notifies the listener that the user chose password login, then dismisses the dialog.
 */
public final class UsePasswordClickListener implements DialogInterface.OnClickListener {

  public final FingerprintDialog dialog;

  public UsePasswordClickListener(FingerprintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialog.listener.onUsePasswordRequested();
    dialog.dismiss();
  }
}
