/*
 * Holds the views of the privilege section of the subscription screen. SubscriptionBinding keeps
 * an instance of it as containerHealthSmart, and code reaches the section's button, icon and notes
 * through that field.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the health-smart privilege section of fragment_subscription (container_health_smart). */
public final class PrivilegeBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is a LinearLayout, and getRoot's return type follows
   * it.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final View borderPrivilege1;
  @NonNull public final Button btnToEventSubscription;
  @NonNull public final ImageView icPrivilege;
  @NonNull public final TextView notePrivilege11;
  @NonNull public final TextView notePrivilege12;
  @NonNull public final TextView titleSmart;

  /**
   * Takes the root and six views in field order. It checks nothing and only stores them, so all
   * six must be looked up first.
   */
  public PrivilegeBinding(@NonNull LinearLayout rootView, @NonNull View borderPrivilege1,
      @NonNull Button btnToEventSubscription, @NonNull ImageView icPrivilege, @NonNull TextView notePrivilege11,
      @NonNull TextView notePrivilege12, @NonNull TextView titleSmart) {
    this.rootView = rootView;
    this.borderPrivilege1 = borderPrivilege1;
    this.btnToEventSubscription = btnToEventSubscription;
    this.icPrivilege = icPrivilege;
    this.notePrivilege11 = notePrivilege11;
    this.notePrivilege12 = notePrivilege12;
    this.titleSmart = titleSmart;
  }

  /**
   * Returns the section's own root, which is the view that stands for this section inside the
   * subscription screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
