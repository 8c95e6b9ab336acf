/*
 * View binding of its layout, written by hand in the form the view-binding generator gives: the
 * root and the views the screen looks up, passed in by the screen in this order.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class HomeRecommendedFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView homeCampaignImg;

  @NonNull
  public final ImageView homeCheckInImg;

  @NonNull
  public final ImageView homeEventImg;

  @NonNull
  public final ImageView homeBelveTixImg;

  public HomeRecommendedFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine,
      @NonNull ImageView homeCampaignImg,
      @NonNull ImageView homeCheckInImg,
      @NonNull ImageView homeEventImg,
      @NonNull ImageView homeBelveTixImg) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.homeCampaignImg = homeCampaignImg;
    this.homeCheckInImg = homeCheckInImg;
    this.homeEventImg = homeEventImg;
    this.homeBelveTixImg = homeBelveTixImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
