/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package app.auth.sms;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
