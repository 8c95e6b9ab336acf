/*
 * View binding of the home screen's pitari block, written by hand in the form the view-binding
 * generator gives: the block's FrameLayout and the pitariView container inside it.
 */
package pitari;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.valvilio.senior.app.R;

public final class PitariLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pitariView;

  private PitariLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pitariView) {
    this.rootView = rootView;
    this.pitariView = pitariView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PitariLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.pitariView;
    FrameLayout pitariView = ViewBindings.findChildViewById(rootView, id);
    if (pitariView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PitariLayoutBinding((FrameLayout) rootView, pitariView);
  }
}
