/*
 * View binding of fragment_notification_list, written by hand in the form the view-binding
 * generator gives; the fragment looks its views up and hands them to the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import pitari.PitariLayoutBinding;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this layout's root through
 * getRoot. Every view is fixed when the binding is constructed and is never replaced afterwards.
 */
public final class NotificationListBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ConstraintLayout that holds the bottom banner ad view below.
   */
  @NonNull
  public final ConstraintLayout adManagerAdViewArea;

  @NonNull
  public final AdManagerAdView adManagerBottomAdView;

  @NonNull
  public final Button dealNotificationButton;

  /**
   * The deal, important and normal lists each have their own RecyclerView field, paired with a
   * ConstraintLayout area field that holds it.
   */
  @NonNull
  public final RecyclerView dealNotificationList;

  @NonNull
  public final ConstraintLayout dealNotificationListArea;

  @NonNull
  public final TextView dealNotificationPin;

  /**
   * This field is a binding of an included layout rather than a view, so the included views are
   * reached through its own fields.
   */
  @NonNull
  public final PitariLayoutBinding fragmentPitari;

  @NonNull
  public final ConstraintLayout importantNotificationArea;

  @NonNull
  public final RecyclerView importantNotificationList;

  @NonNull
  public final TextView importantNotificationTitle;

  @NonNull
  public final ConstraintLayout listArea;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final RecyclerView normalNotificationList;

  @NonNull
  public final ConstraintLayout normalNotificationListArea;

  @NonNull
  public final TextView normalNotificationPin;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final ConstraintLayout notificationButtonArea;

  @NonNull
  public final ConstraintLayout notificationButtonTypeArea;

  @NonNull
  public final ConstraintLayout notificationListArea;

  /**
   * Grouped with loginButton and loginDescription, which are the views named for the logged-out
   * state.
   */
  @NonNull
  public final ConstraintLayout unLoggedInNotificationListArea;

  /**
   * Only stores the views it is given and looks nothing up itself. The androidx NonNull marks are
   * checked by tools and not at run time, so a null passed here is stored as it is.
   */
  public NotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adManagerAdViewArea,
      @NonNull AdManagerAdView adManagerBottomAdView,
      @NonNull Button dealNotificationButton,
      @NonNull RecyclerView dealNotificationList,
      @NonNull ConstraintLayout dealNotificationListArea,
      @NonNull TextView dealNotificationPin,
      @NonNull PitariLayoutBinding fragmentPitari,
      @NonNull ConstraintLayout importantNotificationArea,
      @NonNull RecyclerView importantNotificationList,
      @NonNull TextView importantNotificationTitle,
      @NonNull ConstraintLayout listArea,
      @NonNull Button loginButton,
      @NonNull TextView loginDescription,
      @NonNull RecyclerView normalNotificationList,
      @NonNull ConstraintLayout normalNotificationListArea,
      @NonNull TextView normalNotificationPin,
      @NonNull Button notificationButton,
      @NonNull ConstraintLayout notificationButtonArea,
      @NonNull ConstraintLayout notificationButtonTypeArea,
      @NonNull ConstraintLayout notificationListArea,
      @NonNull ConstraintLayout unLoggedInNotificationListArea) {
    // Each final field is assigned exactly once here, as Java requires for a final field. The
    // order of these assignments has no effect.
    this.rootView = rootView;
    this.adManagerAdViewArea = adManagerAdViewArea;
    this.adManagerBottomAdView = adManagerBottomAdView;
    this.dealNotificationButton = dealNotificationButton;
    this.dealNotificationList = dealNotificationList;
    this.dealNotificationListArea = dealNotificationListArea;
    this.dealNotificationPin = dealNotificationPin;
    this.fragmentPitari = fragmentPitari;
    this.importantNotificationArea = importantNotificationArea;
    this.importantNotificationList = importantNotificationList;
    this.importantNotificationTitle = importantNotificationTitle;
    this.listArea = listArea;
    this.loginButton = loginButton;
    this.loginDescription = loginDescription;
    this.normalNotificationList = normalNotificationList;
    this.normalNotificationListArea = normalNotificationListArea;
    this.normalNotificationPin = normalNotificationPin;
    this.notificationButton = notificationButton;
    this.notificationButtonArea = notificationButtonArea;
    this.notificationButtonTypeArea = notificationButtonTypeArea;
    this.notificationListArea = notificationListArea;
    this.unLoggedInNotificationListArea = unLoggedInNotificationListArea;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which Java's covariant return
   * types allow, and returns the same root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
