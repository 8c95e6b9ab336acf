/*
 * Bundles the root ConstraintLayout of the ranking screen with twenty references to its buttons,
 * labels, icons, sub-layouts and one fragment container, all fixed at construction. Nothing here
 * inflates or finds views, so the order and types of the constructor arguments are the only thing
 * tying each field to its view. getRoot simply returns the stored root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_moe2023_ranking, in the form the view-binding generator writes; the
 * screen looks its views up itself and hands them to the constructor.
 */
public final class FragmentMoe2023RankingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View border;
  @NonNull public final Button btnMyData;
  @NonNull public final Button btnWeek;
  @NonNull public final AppCompatImageButton imgScrollTop;
  @NonNull public final ConstraintLayout labelAverageScore;
  @NonNull public final TextView memberAverageLabel;
  @NonNull public final TextView moe2023AggregatedDate;
  @NonNull public final TextView moe2023MemberAveragePoint;
  @NonNull public final TextView moe2023RankingDate;
  @NonNull public final TextView moe2023RankingMyRanking;
  /**
   * Only the container view is held; the fragment placed in it is not referenced by this binding.
   */
  @NonNull public final FragmentContainerView moe2023VerticalPagingLayout;
  @NonNull public final ConstraintLayout rankLayout;
  @NonNull public final ConstraintLayout ranking;
  @NonNull public final ConstraintLayout rankingData;
  @NonNull public final ImageView rankingIcon;
  @NonNull public final ConstraintLayout rankingLayout;
  @NonNull public final TextView rankingWeek;
  @NonNull public final ImageView scrollBanner;
  @NonNull public final ImageView typeIcon;
  @NonNull public final ConstraintLayout weekLayout;

  /**
   * Parameters after the root follow the character-code order of the field names, so rankLayout
   * comes before ranking because an uppercase L sorts before a lowercase i. Many arguments share a
   * type, so swapping two of one type compiles but binds them the wrong way round.
   */
  public FragmentMoe2023RankingBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull Button btnMyData, @NonNull Button btnWeek, @NonNull AppCompatImageButton imgScrollTop,
      @NonNull ConstraintLayout labelAverageScore, @NonNull TextView memberAverageLabel,
      @NonNull TextView moe2023AggregatedDate, @NonNull TextView moe2023MemberAveragePoint,
      @NonNull TextView moe2023RankingDate, @NonNull TextView moe2023RankingMyRanking,
      @NonNull FragmentContainerView moe2023VerticalPagingLayout, @NonNull ConstraintLayout rankLayout,
      @NonNull ConstraintLayout ranking, @NonNull ConstraintLayout rankingData, @NonNull ImageView rankingIcon,
      @NonNull ConstraintLayout rankingLayout, @NonNull TextView rankingWeek, @NonNull ImageView scrollBanner,
      @NonNull ImageView typeIcon, @NonNull ConstraintLayout weekLayout) {
    // Arguments are stored without any null check; @NonNull only informs tools, so a null surfaces
    // at the first use of that field.
    this.rootView = rootView;
    this.border = border;
    this.btnMyData = btnMyData;
    this.btnWeek = btnWeek;
    this.imgScrollTop = imgScrollTop;
    this.labelAverageScore = labelAverageScore;
    this.memberAverageLabel = memberAverageLabel;
    this.moe2023AggregatedDate = moe2023AggregatedDate;
    this.moe2023MemberAveragePoint = moe2023MemberAveragePoint;
    this.moe2023RankingDate = moe2023RankingDate;
    this.moe2023RankingMyRanking = moe2023RankingMyRanking;
    this.moe2023VerticalPagingLayout = moe2023VerticalPagingLayout;
    this.rankLayout = rankLayout;
    this.ranking = ranking;
    this.rankingData = rankingData;
    this.rankingIcon = rankingIcon;
    this.rankingLayout = rankingLayout;
    this.rankingWeek = rankingWeek;
    this.scrollBanner = scrollBanner;
    this.typeIcon = typeIcon;
    this.weekLayout = weekLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers need no cast to reach ConstraintLayout
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
