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

public final class HomeHealthyLifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final ImageView homeFamilyPageImg;

  @NonNull
  public final ImageView homeHealthRecordImg;

  @NonNull
  public final ImageView homeSmartphoneClassesImg;

  @NonNull
  public final ImageView homeStepsImg;

  public HomeHealthyLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2,
      @NonNull Guideline guideLine3,
      @NonNull ImageView homeFamilyPageImg,
      @NonNull ImageView homeHealthRecordImg,
      @NonNull ImageView homeSmartphoneClassesImg,
      @NonNull ImageView homeStepsImg) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.homeFamilyPageImg = homeFamilyPageImg;
    this.homeHealthRecordImg = homeHealthRecordImg;
    this.homeSmartphoneClassesImg = homeSmartphoneClassesImg;
    this.homeStepsImg = homeStepsImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
