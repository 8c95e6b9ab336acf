/*
 * Positive button handler for LogoutDialog that calls onPositiveClick, which starts the logout and
 * dismisses the fragment.
 */
package app.user.ui;

import android.view.View;

public final class LogoutPositiveClickListener implements View.OnClickListener {

  public final LogoutDialog fragment;

  public LogoutPositiveClickListener(LogoutDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    LogoutDialog.onPositiveClick(fragment);
  }
}
