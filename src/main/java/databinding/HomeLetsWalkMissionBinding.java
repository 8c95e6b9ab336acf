/*
 * View binding of its layout, written by hand in the form the view-binding generator gives: the
 * root and the views the screen looks up, passed in by the screen in this order.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a CardView root and seven references, set once in the constructor and never reassigned.
 * FragmentHomeBinding keeps an instance of this class as homeLetsWalkMissionLayout, so these views
 * are reached through that field.
 */
public final class HomeLetsWalkMissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dailyWalkingMissionLabel;

  @NonNull
  public final TextView homeFreeHealthPlanMessage;

  @NonNull
  public final CardView homeLetsWalkMissionLayout;

  @NonNull
  public final TextView letsWalkCollectStampsLabel;

  @NonNull
  public final ImageView letsWalkMissionPandaImg;

  @NonNull
  public final ConstraintLayout letsWalkMissionSubtitleLayout;

  @NonNull
  public final ImageView linkArrow;

  /**
   * Parameters after the root follow the alphabetical order of the field names. Three are
   * TextViews and two are ImageViews, so swapping two arguments of one type compiles but misbinds
   * them.
   */
  public HomeLetsWalkMissionBinding(@NonNull CardView rootView,
      @NonNull TextView dailyWalkingMissionLabel,
      @NonNull TextView homeFreeHealthPlanMessage,
      @NonNull CardView homeLetsWalkMissionLayout,
      @NonNull TextView letsWalkCollectStampsLabel,
      @NonNull ImageView letsWalkMissionPandaImg,
      @NonNull ConstraintLayout letsWalkMissionSubtitleLayout,
      @NonNull ImageView linkArrow) {
    this.rootView = rootView;
    this.dailyWalkingMissionLabel = dailyWalkingMissionLabel;
    this.homeFreeHealthPlanMessage = homeFreeHealthPlanMessage;
    this.homeLetsWalkMissionLayout = homeLetsWalkMissionLayout;
    this.letsWalkCollectStampsLabel = letsWalkCollectStampsLabel;
    this.letsWalkMissionPandaImg = letsWalkMissionPandaImg;
    this.letsWalkMissionSubtitleLayout = letsWalkMissionSubtitleLayout;
    this.linkArrow = linkArrow;
  }

  /**
   * Returns the stored root, narrowed to CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
