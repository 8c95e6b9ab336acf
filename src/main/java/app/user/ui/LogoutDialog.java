package app.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import app.core.StringResources;
import app.user.tasks.LogoutTask;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

@Deprecated
public class LogoutDialog extends o0.b.k.v {

  public static void attachButtonListeners(LogoutDialog fragment, o0.b.k.k alertDialog) {
    // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
    alertDialog.c.a(-1).setOnClickListener(new LogoutPositiveClickListener(fragment));
    alertDialog.c.a(-2).setOnClickListener(new LogoutNegativeClickListener(fragment, alertDialog));
  }

  @Override
  public Dialog a(Bundle savedInstanceState) {
    final Activity activity = getActivity();

    o0.b.k.k.a alertBuilder = new o0.b.k.k.a(activity);
    // Arguments must be set. "title", "message" and "appName" are optional, and appName defaults
    // to the application's label.
    CharSequence title = getArguments().getCharSequence("title");
    if (title != null) {
      alertBuilder.a.f = title;
    } else {
      alertBuilder.b(StringResources.user__logout_app_title);
    }

    CharSequence message = getArguments().getCharSequence("message");
    if (message != null) {
      alertBuilder.a.h = message;
    } else {
      CharSequence appName = getArguments().getCharSequence("appName");
      if (appName == null) {
        appName = activity
            .getApplicationInfo()
            .loadLabel(
                activity.getPackageManager());
      }
      alertBuilder.a.h =
          getString(StringResources.user__logout_app_message, appName);
    }

    // Both buttons get null listeners here. The real handlers are attached in DialogShowListener
    // once the dialog is shown.
    alertBuilder.a(android.R.string.cancel, null);
    alertBuilder.b(StringResources.user__logout, null);
    alertBuilder.a.r = false;

    o0.b.k.k alertDialog = alertBuilder.a();
    // Touching outside the dialog does not close it.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));

    return alertDialog;
  }

  public final void performLogout() {
    // Logout runs on the thread pool. The fragment does not wait for it before calling h().
    new LogoutTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    h();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Only a LogoutActivity host is finished with RESULT_CANCELED; other hosts are left open.
    if (getActivity() instanceof LogoutActivity) {
      getActivity().setResult(Activity.RESULT_CANCELED);
      getActivity().finish();
    }
  }

  public static void onPositiveClick(LogoutDialog fragment) {
    fragment.performLogout();
  }

  public static void onNegativeClick(LogoutDialog fragment, o0.b.k.k alertDialog) {
    fragment.onCancel(alertDialog);
  }
}
