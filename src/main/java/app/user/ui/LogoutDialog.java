/*
 * Confirmation dialog for logging out, with its title and message taken from arguments or from
 * default strings. The button handlers are attached in a show listener rather than through the
 * builder, so a tap runs this fragment's own handlers instead of the builder's automatic dismiss.
 * Confirming starts a LogoutTask and dismisses the dialog. Cancelling finishes a hosting
 * LogoutActivity with RESULT_CANCELED.
 */
package app.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.core.StringResources;
import app.user.tasks.LogoutTask;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

@Deprecated
public class LogoutDialog extends AppCompatDialogFragment {

  /**
   * -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. getButton returns the views
   * only after the dialog is shown, which is why this runs from onShow.
   */
  public static void attachButtonListeners(LogoutDialog fragment, AlertDialog alertDialog) {
    alertDialog.getButton(-1).setOnClickListener(new LogoutPositiveClickListener(fragment));
    alertDialog.getButton(-2).setOnClickListener(new LogoutNegativeClickListener(fragment, alertDialog));
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Activity activity = getActivity();

    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
    CharSequence title = getArguments().getCharSequence("title");
    if (title != null) {
      alertBuilder.setTitle(title);
    } else {
      alertBuilder.setTitle(StringResources.user__logout_app_title);
    }

    // A full message argument takes priority. Otherwise the appName argument, or the app label
    // from the package manager, is inserted into the default message.
    CharSequence message = getArguments().getCharSequence("message");
    if (message != null) {
      alertBuilder.setMessage(message);
    } else {
      CharSequence appName = getArguments().getCharSequence("appName");
      if (appName == null) {
        appName = activity
            .getApplicationInfo()
            .loadLabel(
                activity.getPackageManager());
      }
      alertBuilder.setMessage(
          getString(StringResources.user__logout_app_message, appName));
    }

    alertBuilder.setNegativeButton(android.R.string.cancel, null);
    alertBuilder.setPositiveButton(StringResources.user__logout, null);
    alertBuilder.setCancelable(false);

    AlertDialog alertDialog = alertBuilder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));

    return alertDialog;
  }

  public final void performLogout() {
    // Logout runs on the thread pool. The fragment does not wait for it before calling dismiss().
    new LogoutTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    dismiss();
  }

  /**
   * Only a hosting LogoutActivity is finished; in any other host, cancelling just closes the
   * dialog.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    if (getActivity() instanceof LogoutActivity) {
      getActivity().setResult(Activity.RESULT_CANCELED);
      getActivity().finish();
    }
  }

  public static void onPositiveClick(LogoutDialog fragment) {
    fragment.performLogout();
  }

  /**
   * Calls onCancel by hand because dismiss alone does not trigger it, then closes the dialog.
   */
  public static void onNegativeClick(LogoutDialog fragment, AlertDialog alertDialog) {
    fragment.onCancel(alertDialog);
    fragment.dismiss();
  }
}
