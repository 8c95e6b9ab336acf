/*
 * View binding of fragment_notification_detail, written by hand in the form the view-binding
 * generator gives; the fragment looks its views up and hands them to the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Holds the root plus eleven references, all set once by the constructor and never reassigned. No
 * lookup happens here, so each field is whatever the caller passed in that position.
 */
public final class FragmentNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adManagerAdViewArea;

  /**
   * The ad view is stored as given; nothing in this class loads or destroys it.
   */
  @NonNull
  public final AdManagerAdView adManagerTopAdView;

  @NonNull
  public final Button deeplinkButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView formattedDate;

  @NonNull
  public final TextView iconType;

  @NonNull
  public final ConstraintLayout notificationDetail;

  @NonNull
  public final ConstraintLayout notificationDetailArea;

  @NonNull
  public final ConstraintLayout notificationDetailHeaderArea;

  @NonNull
  public final ConstraintLayout scrollArea;

  @NonNull
  public final TextView title;

  /**
   * Parameters after the root follow the alphabetical order of the field names. Several share a
   * type (TextView, ConstraintLayout), so swapped arguments of one type compile but point fields
   * at the wrong views.
   */
  public FragmentNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adManagerAdViewArea,
      @NonNull AdManagerAdView adManagerTopAdView,
      @NonNull Button deeplinkButton,
      @NonNull TextView description,
      @NonNull TextView formattedDate,
      @NonNull TextView iconType,
      @NonNull ConstraintLayout notificationDetail,
      @NonNull ConstraintLayout notificationDetailArea,
      @NonNull ConstraintLayout notificationDetailHeaderArea,
      @NonNull ConstraintLayout scrollArea,
      @NonNull TextView title) {
    // No null checks: @NonNull is only an annotation, so a null argument is stored and fails later
    // at first use.
    this.rootView = rootView;
    this.adManagerAdViewArea = adManagerAdViewArea;
    this.adManagerTopAdView = adManagerTopAdView;
    this.deeplinkButton = deeplinkButton;
    this.description = description;
    this.formattedDate = formattedDate;
    this.iconType = iconType;
    this.notificationDetail = notificationDetail;
    this.notificationDetailArea = notificationDetailArea;
    this.notificationDetailHeaderArea = notificationDetailHeaderArea;
    this.scrollArea = scrollArea;
    this.title = title;
  }

  /**
   * Returns the stored root, with the return type narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
