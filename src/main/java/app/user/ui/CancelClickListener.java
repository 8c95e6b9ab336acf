/*
 * Dialog button handler that cancels a FingerprintDialog through cancelAuthentication, which calls
 * the listener's onCancelled and then dismisses the dialog.
 */
package app.user.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  public final FingerprintDialog dialog;

  public CancelClickListener(FingerprintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    FingerprintDialog.cancelAuthentication(dialog);
  }
}
