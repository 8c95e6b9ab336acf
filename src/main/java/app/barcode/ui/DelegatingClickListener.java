/*
 * A click listener that forwards every click, together with its view, to the listener given to its
 * constructor.
 */
package app.barcode.ui;

import android.view.View;

public class DelegatingClickListener implements View.OnClickListener {
  private final View.OnClickListener delegate;

  public DelegatingClickListener(CustomSnackbar snackbar, View.OnClickListener listener) {
    delegate = listener;
  }

  @Override
  public void onClick(View v) {
    delegate.onClick(v);
  }
}
