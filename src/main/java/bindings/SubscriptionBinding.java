/*
 * Groups the subscription screen's views, with its two sections held as their own bindings rather
 * than as plain views. Code reaches a section's views through containerHealthSmart or
 * containerNotJoined, and reaches the section's root view through that binding's getRoot.
 */
package bindings;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_subscription, in the form the view-binding generator writes; the screen
 * looks its views up itself and hands them to the constructor.
 */
public final class SubscriptionBinding implements ViewBinding {
  /**
   * rootView and rootLayout are separate fields, both ConstraintLayout. getRoot returns rootView,
   * and nothing here ties the two together.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout commonContainer;
  @NonNull public final ConstraintLayout container;
  @NonNull public final PrivilegeBinding containerHealthSmart;
  @NonNull public final NotJoinedBinding containerNotJoined;
  @NonNull public final TextView labelStatus;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView status;

  /**
   * The two section bindings must be built before this one, since it takes them complete. Like the
   * views, they are only stored, never checked.
   */
  public SubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout commonContainer,
      @NonNull ConstraintLayout container, @NonNull PrivilegeBinding containerHealthSmart,
      @NonNull NotJoinedBinding containerNotJoined, @NonNull TextView labelStatus,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView status) {
    this.rootView = rootView;
    this.commonContainer = commonContainer;
    this.container = container;
    this.containerHealthSmart = containerHealthSmart;
    this.containerNotJoined = containerNotJoined;
    this.labelStatus = labelStatus;
    this.rootLayout = rootLayout;
    this.status = status;
  }

  /**
   * Returns rootView, not rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
