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

public final class HomeDailyChallengeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dailyChallengeMainLabel;

  @NonNull
  public final ImageView dailyChallengePandaImg;

  @NonNull
  public final TextView dailyChallengeSubLabel;

  @NonNull
  public final ConstraintLayout dailyChallengeSubtitleLayout;

  @NonNull
  public final CardView homeDailyChallengeLayout;

  @NonNull
  public final ImageView linkArrow;

  public HomeDailyChallengeBinding(@NonNull CardView rootView,
      @NonNull TextView dailyChallengeMainLabel,
      @NonNull ImageView dailyChallengePandaImg,
      @NonNull TextView dailyChallengeSubLabel,
      @NonNull ConstraintLayout dailyChallengeSubtitleLayout,
      @NonNull CardView homeDailyChallengeLayout,
      @NonNull ImageView linkArrow) {
    this.rootView = rootView;
    this.dailyChallengeMainLabel = dailyChallengeMainLabel;
    this.dailyChallengePandaImg = dailyChallengePandaImg;
    this.dailyChallengeSubLabel = dailyChallengeSubLabel;
    this.dailyChallengeSubtitleLayout = dailyChallengeSubtitleLayout;
    this.homeDailyChallengeLayout = homeDailyChallengeLayout;
    this.linkArrow = linkArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
