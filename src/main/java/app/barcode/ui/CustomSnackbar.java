/*
 * A bottom bar built on BaseTransientBottomBar that shows a custom inflated layout instead of the
 * standard snackbar content. make inflates that layout against the parent without attaching it,
 * wraps it with a no-op content callback, removes the bar's padding and sets the display duration.
 */
package app.barcode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

  public CustomSnackbar(
      ViewGroup parent,
      View content,
      SnackbarCallback contentViewCallback) {
    super(parent, content, contentViewCallback);
  }

  public static CustomSnackbar make(ViewGroup parent, int duration) {
    View customView = LayoutInflater.from(parent.getContext())
        .inflate(LayoutRes.rpcsdk_custom_snackbar, parent, false);
    SnackbarCallback snackbarCallback = new SnackbarCallback(customView);
    CustomSnackbar rpcSnackbar = new CustomSnackbar(parent, customView, snackbarCallback);
    // With zero padding, the custom layout fills the bar edge to edge.
    rpcSnackbar.getView().setPadding(0, 0, 0, 0);
    rpcSnackbar.setDuration(duration);
    return rpcSnackbar;
  }

  /**
   * Both animation hooks do nothing, so the content view gets no animation of its own.
   */
  public static class SnackbarCallback
      implements BaseTransientBottomBar.ContentViewCallback {

    public SnackbarCallback(View content) {

    }

    @Override
    public void animateContentIn(int delay, int duration) {
      // Nothing to do
    }

    @Override
    public void animateContentOut(int delay, int duration) {
      // Nothing to do
    }
  }
}
