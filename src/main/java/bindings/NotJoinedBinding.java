/*
 * Holds the views of the not-joined section of the subscription screen. SubscriptionBinding keeps
 * an instance of it as containerNotJoined, so the section's views are reached through that field.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the not-joined section of fragment_subscription (container_not_joined). */
public final class NotJoinedBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot returns it with that type, so callers need no
   * cast.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView banner;
  @NonNull public final Button btnInputNumber;
  @NonNull public final ConstraintLayout elevationContainer;
  @NonNull public final ImageView note;

  /**
   * Only assigns; each view must already have been found in the section's layout before this is
   * called.
   */
  public NotJoinedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull Button btnInputNumber, @NonNull ConstraintLayout elevationContainer, @NonNull ImageView note) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnInputNumber = btnInputNumber;
    this.elevationContainer = elevationContainer;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
