/*
 * View binding of its layout, written by hand in the form the view-binding generator gives: the
 * root and the views the screen looks up, passed in by the screen in this order.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama;
import jp.co.valvilio.rakukatsu.app.ui.view.ExpandableHeightGridView;
import jp.co.valvilio.rakukatsu.app.ui.view.StopDetectScrollView;
import pitari.PitariLayoutBinding;

/**
 * Holds seventy-one view or nested-binding references plus the root, all set once by the
 * constructor and never changed. It does no inflation or lookup of its own, so each reference is
 * only as right as the argument the caller passed in its slot.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get it typed as ConstraintLayout
   * rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both ad views are stored as given. Nothing in this class loads, pauses or destroys them, so
   * their lifecycle stays with whoever holds the binding.
   */
  @NonNull
  public final AdManagerAdView adManagerAdViewBottom;

  @NonNull
  public final AdManagerAdView adManagerAdViewUpper;

  @NonNull
  public final AutoScrollDiaporama adsBannerArea;

  @NonNull
  public final ConstraintLayout adsBannerAreaWrapper;

  @NonNull
  public final FrameLayout alertBannerArea;

  @NonNull
  public final ImageView arrowCaution;

  @NonNull
  public final ImageView arrowPoints;

  @NonNull
  public final ImageView arrowWarning;

  @NonNull
  public final ImageView backgroundTown;

  @NonNull
  public final ConstraintLayout campaignLabel;

  @NonNull
  public final TextView campaignMoreInfo;

  @NonNull
  public final TextView campaignSubtitle;

  @NonNull
  public final ConstraintLayout cautionBanner;

  @NonNull
  public final TextView cautionMessage;

  @NonNull
  public final ImageView dailyChallengeNewAddedImg;

  @NonNull
  public final TextView dateLabel;

  /**
   * Typed as a plain View, so only View methods such as visibility and layout params are reachable
   * without a cast. The same holds for lineHealthyLife, lineRecommendedFeatures,
   * loginAreaLastSpace and spacerOfRecommendMessage.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as PitariLayoutBinding instead of a view type, so the views inside it are reached
   * through that object rather than through this class.
   */
  @NonNull
  public final PitariLayoutBinding fragmentPitari;

  /**
   * A FragmentContainerView only provides the slot. The fragment shown in it is not referenced
   * anywhere in this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentStepCounter;

  @NonNull
  public final ConstraintLayout gamBannerAreaWrapper;

  @NonNull
  public final ImageView guideBanner;

  @NonNull
  public final ImageView homeBackgroundCloud;

  @NonNull
  public final ImageView homeBackgroundCloudBottom;

  @NonNull
  public final ConstraintLayout homeCloudLayout;

  /**
   * A whole binding for a nested layout rather than a view: its getRoot gives a CardView and its
   * own fields give the labels and images. None of those are repeated here, so code reaches them
   * as homeDailyChallengeLayout.dailyChallengeMainLabel and so on.
   */
  @NonNull
  public final HomeDailyChallengeBinding homeDailyChallengeLayout;

  @NonNull
  public final TextView homeHealthyLifeLabel;

  /**
   * The root of this nested binding is a ConstraintLayout. The daily-challenge and walk-mission
   * bindings instead have CardView roots, so code that treats the four nested roots alike can only
   * rely on them being views.
   */
  @NonNull
  public final HomeHealthyLifeBinding homeHealthyLifeLayout;

  @NonNull
  public final HomeLetsWalkMissionBinding homeLetsWalkMissionLayout;

  @NonNull
  public final TextView homeRecommendedFeaturesLabel;

  @NonNull
  public final HomeRecommendedFeaturesBinding homeRecommendedFeaturesLayout;

  @NonNull
  public final ImageView icCaution;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final View lineHealthyLife;

  @NonNull
  public final View lineRecommendedFeatures;

  /**
   * loggedInLayout and notLoggedInLayout are both held at once. This class sets no visibility, so
   * which one shows is decided entirely by the code using the binding.
   */
  @NonNull
  public final ConstraintLayout loggedInLayout;

  @NonNull
  public final ConstraintLayout loginArea;

  @NonNull
  public final View loginAreaLastSpace;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final ConstraintLayout notLoggedInLayout;

  @NonNull
  public final TextView pointsEarnedThisMonth;

  @NonNull
  public final TextView pointsEarnedThisMonthLabel;

  @NonNull
  public final LinearLayout rakukenColumnList;

  @NonNull
  public final TextView rakukenColumnMoreInfo;

  @NonNull
  public final TextView rakukenColumnSubtitle;

  @NonNull
  public final ConstraintLayout recommendColumnLabel;

  @NonNull
  public final ConstraintLayout recommendEventLabel;

  @NonNull
  public final ExpandableHeightGridView recommendEventList;

  @NonNull
  public final TextView recommendEventMoreInfo;

  @NonNull
  public final TextView recommendEventSubtitle;

  @NonNull
  public final View spacerOfRecommendMessage;

  @NonNull
  public final ConstraintLayout stepCounterArea;

  @NonNull
  public final LinearLayout stepGuide;

  @NonNull
  public final TextView stepMessage;

  @NonNull
  public final ConstraintLayout stepMessageArea;

  @NonNull
  public final StopDetectScrollView svMainContent;

  @NonNull
  public final ImageView toastCloseButton;

  @NonNull
  public final ConstraintLayout toastContainer;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final ImageView toastLinkArrow;

  @NonNull
  public final LinearLayout toastLinkContainer;

  @NonNull
  public final TextView toastLinkText;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleView;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final TextView totalPointsEarned;

  @NonNull
  public final TextView totalPointsEarnedLabel;

  @NonNull
  public final ConstraintLayout warningBanner;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final TextView weekdayLabel;

  /**
   * Parameters after the root follow the character-code order of the field names, not the
   * on-screen order. Many share a type such as TextView, ImageView or ConstraintLayout, so two
   * swapped arguments of one type still compile but leave each field pointing at the other's view.
   * When adding a view, put the field, the parameter and the assignment at the same sorted place.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdManagerAdView adManagerAdViewBottom,
      @NonNull AdManagerAdView adManagerAdViewUpper,
      @NonNull AutoScrollDiaporama adsBannerArea,
      @NonNull ConstraintLayout adsBannerAreaWrapper,
      @NonNull FrameLayout alertBannerArea,
      @NonNull ImageView arrowCaution,
      @NonNull ImageView arrowPoints,
      @NonNull ImageView arrowWarning,
      @NonNull ImageView backgroundTown,
      @NonNull ConstraintLayout campaignLabel,
      @NonNull TextView campaignMoreInfo,
      @NonNull TextView campaignSubtitle,
      @NonNull ConstraintLayout cautionBanner,
      @NonNull TextView cautionMessage,
      @NonNull ImageView dailyChallengeNewAddedImg,
      @NonNull TextView dateLabel,
      @NonNull View divider,
      @NonNull PitariLayoutBinding fragmentPitari,
      @NonNull FragmentContainerView fragmentStepCounter,
      @NonNull ConstraintLayout gamBannerAreaWrapper,
      @NonNull ImageView guideBanner,
      @NonNull ImageView homeBackgroundCloud,
      @NonNull ImageView homeBackgroundCloudBottom,
      @NonNull ConstraintLayout homeCloudLayout,
      @NonNull HomeDailyChallengeBinding homeDailyChallengeLayout,
      @NonNull TextView homeHealthyLifeLabel,
      @NonNull HomeHealthyLifeBinding homeHealthyLifeLayout,
      @NonNull HomeLetsWalkMissionBinding homeLetsWalkMissionLayout,
      @NonNull TextView homeRecommendedFeaturesLabel,
      @NonNull HomeRecommendedFeaturesBinding homeRecommendedFeaturesLayout,
      @NonNull ImageView icCaution,
      @NonNull ImageView icWarning,
      @NonNull View lineHealthyLife,
      @NonNull View lineRecommendedFeatures,
      @NonNull ConstraintLayout loggedInLayout,
      @NonNull ConstraintLayout loginArea,
      @NonNull View loginAreaLastSpace,
      @NonNull Button loginButton,
      @NonNull TextView loginMessage,
      @NonNull ConstraintLayout notLoggedInLayout,
      @NonNull TextView pointsEarnedThisMonth,
      @NonNull TextView pointsEarnedThisMonthLabel,
      @NonNull LinearLayout rakukenColumnList,
      @NonNull TextView rakukenColumnMoreInfo,
      @NonNull TextView rakukenColumnSubtitle,
      @NonNull ConstraintLayout recommendColumnLabel,
      @NonNull ConstraintLayout recommendEventLabel,
      @NonNull ExpandableHeightGridView recommendEventList,
      @NonNull TextView recommendEventMoreInfo,
      @NonNull TextView recommendEventSubtitle,
      @NonNull View spacerOfRecommendMessage,
      @NonNull ConstraintLayout stepCounterArea,
      @NonNull LinearLayout stepGuide,
      @NonNull TextView stepMessage,
      @NonNull ConstraintLayout stepMessageArea,
      @NonNull StopDetectScrollView svMainContent,
      @NonNull ImageView toastCloseButton,
      @NonNull ConstraintLayout toastContainer,
      @NonNull ImageView toastIcon,
      @NonNull ImageView toastLinkArrow,
      @NonNull LinearLayout toastLinkContainer,
      @NonNull TextView toastLinkText,
      @NonNull TextView toastText,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleView,
      @NonNull ConstraintLayout topArea,
      @NonNull TextView totalPointsEarned,
      @NonNull TextView totalPointsEarnedLabel,
      @NonNull ConstraintLayout warningBanner,
      @NonNull TextView warningMessage,
      @NonNull TextView weekdayLabel) {
    // No argument is checked: @NonNull is only an annotation read by tools. A null passed here is
    // stored as is and surfaces later as a NullPointerException at the first use of that field.
    this.rootView = rootView;
    this.adManagerAdViewBottom = adManagerAdViewBottom;
    this.adManagerAdViewUpper = adManagerAdViewUpper;
    this.adsBannerArea = adsBannerArea;
    this.adsBannerAreaWrapper = adsBannerAreaWrapper;
    this.alertBannerArea = alertBannerArea;
    this.arrowCaution = arrowCaution;
    this.arrowPoints = arrowPoints;
    this.arrowWarning = arrowWarning;
    this.backgroundTown = backgroundTown;
    this.campaignLabel = campaignLabel;
    this.campaignMoreInfo = campaignMoreInfo;
    this.campaignSubtitle = campaignSubtitle;
    this.cautionBanner = cautionBanner;
    this.cautionMessage = cautionMessage;
    this.dailyChallengeNewAddedImg = dailyChallengeNewAddedImg;
    this.dateLabel = dateLabel;
    this.divider = divider;
    this.fragmentPitari = fragmentPitari;
    this.fragmentStepCounter = fragmentStepCounter;
    this.gamBannerAreaWrapper = gamBannerAreaWrapper;
    this.guideBanner = guideBanner;
    this.homeBackgroundCloud = homeBackgroundCloud;
    this.homeBackgroundCloudBottom = homeBackgroundCloudBottom;
    this.homeCloudLayout = homeCloudLayout;
    // The three nested bindings below are kept as whole objects, so replacing one means building a
    // new instance of its class, not swapping single views.
    this.homeDailyChallengeLayout = homeDailyChallengeLayout;
    this.homeHealthyLifeLabel = homeHealthyLifeLabel;
    this.homeHealthyLifeLayout = homeHealthyLifeLayout;
    this.homeLetsWalkMissionLayout = homeLetsWalkMissionLayout;
    this.homeRecommendedFeaturesLabel = homeRecommendedFeaturesLabel;
    this.homeRecommendedFeaturesLayout = homeRecommendedFeaturesLayout;
    this.icCaution = icCaution;
    this.icWarning = icWarning;
    this.lineHealthyLife = lineHealthyLife;
    this.lineRecommendedFeatures = lineRecommendedFeatures;
    this.loggedInLayout = loggedInLayout;
    this.loginArea = loginArea;
    this.loginAreaLastSpace = loginAreaLastSpace;
    this.loginButton = loginButton;
    this.loginMessage = loginMessage;
    this.notLoggedInLayout = notLoggedInLayout;
    this.pointsEarnedThisMonth = pointsEarnedThisMonth;
    this.pointsEarnedThisMonthLabel = pointsEarnedThisMonthLabel;
    this.rakukenColumnList = rakukenColumnList;
    this.rakukenColumnMoreInfo = rakukenColumnMoreInfo;
    this.rakukenColumnSubtitle = rakukenColumnSubtitle;
    this.recommendColumnLabel = recommendColumnLabel;
    this.recommendEventLabel = recommendEventLabel;
    this.recommendEventList = recommendEventList;
    this.recommendEventMoreInfo = recommendEventMoreInfo;
    this.recommendEventSubtitle = recommendEventSubtitle;
    this.spacerOfRecommendMessage = spacerOfRecommendMessage;
    this.stepCounterArea = stepCounterArea;
    this.stepGuide = stepGuide;
    this.stepMessage = stepMessage;
    this.stepMessageArea = stepMessageArea;
    this.svMainContent = svMainContent;
    this.toastCloseButton = toastCloseButton;
    this.toastContainer = toastContainer;
    this.toastIcon = toastIcon;
    this.toastLinkArrow = toastLinkArrow;
    this.toastLinkContainer = toastLinkContainer;
    this.toastLinkText = toastLinkText;
    this.toastText = toastText;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
    this.topArea = topArea;
    this.totalPointsEarned = totalPointsEarned;
    this.totalPointsEarnedLabel = totalPointsEarnedLabel;
    this.warningBanner = warningBanner;
    this.warningMessage = warningMessage;
    this.weekdayLabel = weekdayLabel;
  }

  /**
   * Returns the root given to the constructor. The covariant return type narrows ViewBinding's
   * View to ConstraintLayout, which saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
