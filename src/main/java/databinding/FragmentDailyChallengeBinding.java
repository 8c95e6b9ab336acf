/*
 * Holds typed references to the views of fragment_daily_challenge, so the screen can use them
 * without looking each one up again. Code gets an instance either through inflate, which creates
 * the view tree from the layout and passes it on, or through bind, which takes an existing tree.
 * bind looks up each required id beneath the root and throws if any is absent. Three container
 * views are wrapped in nested bindings of their own. Both health-challenge sections in turn wrap a
 * premium-plan container, so each nested bind runs as soon as its container is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.senior.app.R;

/**
 * View binding of fragment_daily_challenge, in the form the view-binding generator writes. The
 * log-in, achieved, not-achieved and premium-plan sections are bound as nested bindings of their
 * container views.
 */
public final class FragmentDailyChallengeBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView because bind casts the root to that type; getRoot is the
   * only way to reach it.
   */
  @NonNull private final ScrollView rootView;
  /**
   * Each public field is final and is set once through the constructor that bind calls, so none is
   * null after bind returns.
   */
  @NonNull public final Button dailyChallengeBottomButtonOnStampCard;
  @NonNull public final LinearLayout dailyChallengeBottomGroupInTodaysTopic;
  @NonNull public final CardView dailyChallengeBelveTixCardView;
  @NonNull public final CardView dailyChallengeCheckInCardView;
  @NonNull public final Button dailyChallengeCheckStampButton;
  /**
   * Sections with views of their own are held as nested bindings rather than plain views, so
   * callers reach the log-in button through dailyChallengeLogInLayout.dailyChallengeLoginButton.
   */
  @NonNull public final HealthChallengeAchievedBinding dailyChallengeHealthChallengeAchievedLayout;
  @NonNull public final HealthChallengeNotAchievedBinding dailyChallengeHealthChallengeNotAchievedLayout;
  @NonNull public final LogInBinding dailyChallengeLogInLayout;
  @NonNull public final LinearLayout dailyChallengeNoStepCountGroupInTodaysTopic;
  @NonNull public final TextView dailyChallengePremiumPlanInfoOnStampCard;
  @NonNull public final Button dailyChallengePutStampButton;
  @NonNull public final CardView dailyChallengeSmartPhoneSchoolCardView;
  @NonNull public final CardView dailyChallengeStampCardView;
  @NonNull public final CardView dailyChallengeStampChallengeCard;
  @NonNull public final TextView dailyChallengeStampInfo;
  @NonNull public final ImageView dailyChallengeStampInfoImg;
  @NonNull public final TextView dailyChallengeStampInfoOnAchieved;
  @NonNull public final TextView dailyChallengeStepCountDetail;
  @NonNull public final TextView dailyChallengeUnexpectedError;
  @NonNull public final TextView noNetwork;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null; the order of the arguments here differs from the order in which bind looks the views up.
   */
  private FragmentDailyChallengeBinding(@NonNull ScrollView rootView, @NonNull Button dailyChallengeBottomButtonOnStampCard,
      @NonNull LinearLayout dailyChallengeBottomGroupInTodaysTopic, @NonNull CardView dailyChallengeBelveTixCardView,
      @NonNull CardView dailyChallengeCheckInCardView, @NonNull Button dailyChallengeCheckStampButton,
      @NonNull HealthChallengeAchievedBinding dailyChallengeHealthChallengeAchievedLayout,
      @NonNull HealthChallengeNotAchievedBinding dailyChallengeHealthChallengeNotAchievedLayout,
      @NonNull LogInBinding dailyChallengeLogInLayout, @NonNull LinearLayout dailyChallengeNoStepCountGroupInTodaysTopic,
      @NonNull TextView dailyChallengePremiumPlanInfoOnStampCard, @NonNull Button dailyChallengePutStampButton,
      @NonNull CardView dailyChallengeSmartPhoneSchoolCardView, @NonNull CardView dailyChallengeStampCardView,
      @NonNull CardView dailyChallengeStampChallengeCard, @NonNull TextView dailyChallengeStampInfo,
      @NonNull ImageView dailyChallengeStampInfoImg, @NonNull TextView dailyChallengeStampInfoOnAchieved,
      @NonNull TextView dailyChallengeStepCountDetail, @NonNull TextView dailyChallengeUnexpectedError,
      @NonNull TextView noNetwork) {
    this.rootView = rootView;
    this.dailyChallengeBottomButtonOnStampCard = dailyChallengeBottomButtonOnStampCard;
    this.dailyChallengeBottomGroupInTodaysTopic = dailyChallengeBottomGroupInTodaysTopic;
    this.dailyChallengeBelveTixCardView = dailyChallengeBelveTixCardView;
    this.dailyChallengeCheckInCardView = dailyChallengeCheckInCardView;
    this.dailyChallengeCheckStampButton = dailyChallengeCheckStampButton;
    this.dailyChallengeHealthChallengeAchievedLayout = dailyChallengeHealthChallengeAchievedLayout;
    this.dailyChallengeHealthChallengeNotAchievedLayout = dailyChallengeHealthChallengeNotAchievedLayout;
    this.dailyChallengeLogInLayout = dailyChallengeLogInLayout;
    this.dailyChallengeNoStepCountGroupInTodaysTopic = dailyChallengeNoStepCountGroupInTodaysTopic;
    this.dailyChallengePremiumPlanInfoOnStampCard = dailyChallengePremiumPlanInfoOnStampCard;
    this.dailyChallengePutStampButton = dailyChallengePutStampButton;
    this.dailyChallengeSmartPhoneSchoolCardView = dailyChallengeSmartPhoneSchoolCardView;
    this.dailyChallengeStampCardView = dailyChallengeStampCardView;
    this.dailyChallengeStampChallengeCard = dailyChallengeStampChallengeCard;
    this.dailyChallengeStampInfo = dailyChallengeStampInfo;
    this.dailyChallengeStampInfoImg = dailyChallengeStampInfoImg;
    this.dailyChallengeStampInfoOnAchieved = dailyChallengeStampInfoOnAchieved;
    this.dailyChallengeStepCountDetail = dailyChallengeStepCountDetail;
    this.dailyChallengeUnexpectedError = dailyChallengeUnexpectedError;
    this.noNetwork = noNetwork;
  }

  /**
   * Returns the ScrollView that bind received, narrowed from the View type that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is
   * attached nowhere; the caller adds it to a parent itself.
   */
  @NonNull
  public static FragmentDailyChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the next step does the adding; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so an inflated tree that lacks a required view
    // throws here.
    return bind(root);
  }

  /**
   * Finds each required view by id below rootView in a fixed order. The first missing view stops
   * the search, and the method throws NullPointerException naming that id. rootView must be a
   * ScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentDailyChallengeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A labeled block replaces nested ifs: any break jumps past the return to the error code
    // below, with id still set.
    missingId: {
      // dailyChallengeBelveTixCardView is looked up first, ahead of the field order; the lookup
      // order only decides which missing view is reported when several are absent.
      id = R.id.daily_challenge_belve_tix_card_view;
      CardView dailyChallengeBelveTixCardView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeBelveTixCardView == null) break missingId;
      id = R.id.daily_challenge_bottom_button_on_stamp_card;
      Button dailyChallengeBottomButtonOnStampCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeBottomButtonOnStampCard == null) break missingId;
      id = R.id.daily_challenge_bottom_group_in_todays_topic;
      LinearLayout dailyChallengeBottomGroupInTodaysTopic = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeBottomGroupInTodaysTopic == null) break missingId;
      id = R.id.daily_challenge_check_in_card_view;
      CardView dailyChallengeCheckInCardView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeCheckInCardView == null) break missingId;
      id = R.id.daily_challenge_check_stamp_button;
      Button dailyChallengeCheckStampButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeCheckStampButton == null) break missingId;
      id = R.id.daily_challenge_health_challenge_achieved_layout;
      // Found as a plain View; the nested bind on the next line checks its children.
      View dailyChallengeHealthChallengeAchievedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeHealthChallengeAchievedLayout == null) break missingId;
      // Runs right away, so a view missing inside this section throws from the nested bind, with
      // that section's message, before any later outer lookup. For example, if both the premium
      // container here and no_network are absent, the error names
      // daily_challenge_about_premium_plan_layout.
      HealthChallengeAchievedBinding binding_achieved = HealthChallengeAchievedBinding.bind(dailyChallengeHealthChallengeAchievedLayout);
      id = R.id.daily_challenge_health_challenge_not_achieved_layout;
      View dailyChallengeHealthChallengeNotAchievedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeHealthChallengeNotAchievedLayout == null) break missingId;
      HealthChallengeNotAchievedBinding binding_notAchieved = HealthChallengeNotAchievedBinding.bind(dailyChallengeHealthChallengeNotAchievedLayout);
      id = R.id.daily_challenge_log_in_layout;
      View dailyChallengeLogInLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeLogInLayout == null) break missingId;
      // The log-in section needs only its button; a missing button throws from LogInBinding.bind.
      LogInBinding binding_logIn = LogInBinding.bind(dailyChallengeLogInLayout);
      id = R.id.daily_challenge_no_step_count_group_in_todays_topic;
      LinearLayout dailyChallengeNoStepCountGroupInTodaysTopic = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeNoStepCountGroupInTodaysTopic == null) break missingId;
      id = R.id.daily_challenge_premium_plan_info_on_stamp_card;
      TextView dailyChallengePremiumPlanInfoOnStampCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengePremiumPlanInfoOnStampCard == null) break missingId;
      id = R.id.daily_challenge_put_stamp_button;
      Button dailyChallengePutStampButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengePutStampButton == null) break missingId;
      id = R.id.daily_challenge_smart_phone_school_card_view;
      CardView dailyChallengeSmartPhoneSchoolCardView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeSmartPhoneSchoolCardView == null) break missingId;
      id = R.id.daily_challenge_stamp_card_view;
      CardView dailyChallengeStampCardView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStampCardView == null) break missingId;
      id = R.id.daily_challenge_stamp_challenge_card;
      CardView dailyChallengeStampChallengeCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStampChallengeCard == null) break missingId;
      id = R.id.daily_challenge_stamp_info;
      TextView dailyChallengeStampInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStampInfo == null) break missingId;
      id = R.id.daily_challenge_stamp_info_img;
      ImageView dailyChallengeStampInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStampInfoImg == null) break missingId;
      id = R.id.daily_challenge_stamp_info_on_achieved;
      TextView dailyChallengeStampInfoOnAchieved = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStampInfoOnAchieved == null) break missingId;
      id = R.id.daily_challenge_step_count_detail;
      TextView dailyChallengeStepCountDetail = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeStepCountDetail == null) break missingId;
      id = R.id.daily_challenge_unexpected_error;
      TextView dailyChallengeUnexpectedError = ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeUnexpectedError == null) break missingId;
      id = R.id.no_network;
      TextView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) break missingId;
      // Reached only when every lookup succeeded; the nested bindings take the place of their
      // container views.
      return new FragmentDailyChallengeBinding((ScrollView) rootView, dailyChallengeBottomButtonOnStampCard,
          dailyChallengeBottomGroupInTodaysTopic, dailyChallengeBelveTixCardView, dailyChallengeCheckInCardView,
          dailyChallengeCheckStampButton, binding_achieved, binding_notAchieved, binding_logIn,
          dailyChallengeNoStepCountGroupInTodaysTopic, dailyChallengePremiumPlanInfoOnStampCard,
          dailyChallengePutStampButton, dailyChallengeSmartPhoneSchoolCardView, dailyChallengeStampCardView,
          dailyChallengeStampChallengeCard, dailyChallengeStampInfo, dailyChallengeStampInfoImg,
          dailyChallengeStampInfoOnAchieved, dailyChallengeStepCountDetail, dailyChallengeUnexpectedError, noNetwork);
    }
    // getResourceName turns id into its full name in package:type/entry form, so a missing
    // no_network is reported as …:id/no_network rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id shows up as this exception when bind runs, not as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The log-in section. */
  public static final class LogInBinding implements ViewBinding {
    /**
     * The LinearLayout that bind receives; LogInBinding.bind casts to it, so the section's root
     * must be a LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button dailyChallengeLoginButton;

    private LogInBinding(@NonNull LinearLayout rootView, @NonNull Button dailyChallengeLoginButton) {
      this.rootView = rootView;
      this.dailyChallengeLoginButton = dailyChallengeLoginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Checks the single required child, the login button, below the section root, and throws
     * naming its id when it is absent.
     */
    @NonNull
    public static LogInBinding bind(@NonNull View rootView) {
      int id = R.id.daily_challenge_login_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return new LogInBinding((LinearLayout) rootView, button);
    }
  }

  /** The premium-plan link inside both health-challenge sections. */
  public static final class AboutPremiumPlanBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button dailyChallengeAboutPremiumPlanButton;

    private AboutPremiumPlanBinding(@NonNull LinearLayout rootView, @NonNull Button dailyChallengeAboutPremiumPlanButton) {
      this.rootView = rootView;
      this.dailyChallengeAboutPremiumPlanButton = dailyChallengeAboutPremiumPlanButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Called once for each health-challenge section with that section's own container, so the two
     * lookups of the same button id stay within separate containers and produce two separate
     * instances.
     */
    @NonNull
    public static AboutPremiumPlanBinding bind(@NonNull View rootView) {
      int id = R.id.daily_challenge_about_premium_plan_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return new AboutPremiumPlanBinding((LinearLayout) rootView, button);
    }
  }

  /** The section shown when a health record was added yesterday. */
  public static final class HealthChallengeAchievedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * The outer bind does not look this up directly; it is built inside this section's bind from
     * the premium container found there.
     */
    @NonNull public final AboutPremiumPlanBinding dailyChallengeAboutPremiumPlanLayout;
    @NonNull public final Button dailyChallengeCheckHealthManagementButton;

    private HealthChallengeAchievedBinding(@NonNull LinearLayout rootView,
        @NonNull AboutPremiumPlanBinding dailyChallengeAboutPremiumPlanLayout,
        @NonNull Button dailyChallengeCheckHealthManagementButton) {
      this.rootView = rootView;
      this.dailyChallengeAboutPremiumPlanLayout = dailyChallengeAboutPremiumPlanLayout;
      this.dailyChallengeCheckHealthManagementButton = dailyChallengeCheckHealthManagementButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Two children are required: the premium container and the health-management button; the
     * premium container is bound only when both exist.
     */
    @NonNull
    public static HealthChallengeAchievedBinding bind(@NonNull View rootView) {
      int id = R.id.daily_challenge_about_premium_plan_layout;
      View premium = ViewBindings.findChildViewById(rootView, id);
      if (premium != null) {
        // id is moved to the button's id before its lookup, so the message below names whichever
        // of the two views was not found.
        id = R.id.daily_challenge_check_health_management_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
          // AboutPremiumPlanBinding.bind runs last, so a missing premium button surfaces from
          // there only after both of this section's own views were found.
          return new HealthChallengeAchievedBinding((LinearLayout) rootView, AboutPremiumPlanBinding.bind(premium), button);
        }
      }
      // Reached when either lookup returned null. For example, if the container is present and the
      // button is missing, id was reassigned, so the message names
      // daily_challenge_check_health_management_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
  }

  /** The section shown when no health record was added yesterday. */
  public static final class HealthChallengeNotAchievedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AboutPremiumPlanBinding dailyChallengeAboutPremiumPlanLayout;
    @NonNull public final Button dailyChallengeAddHealthDetailButton;

    private HealthChallengeNotAchievedBinding(@NonNull LinearLayout rootView,
        @NonNull AboutPremiumPlanBinding dailyChallengeAboutPremiumPlanLayout,
        @NonNull Button dailyChallengeAddHealthDetailButton) {
      this.rootView = rootView;
      this.dailyChallengeAboutPremiumPlanLayout = dailyChallengeAboutPremiumPlanLayout;
      this.dailyChallengeAddHealthDetailButton = dailyChallengeAddHealthDetailButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Makes the same checks as the achieved section and differs only in its button,
     * daily_challenge_add_health_detail_button. The same premium container id is looked up below
     * this section's own root, so the two sections do not share it.
     */
    @NonNull
    public static HealthChallengeNotAchievedBinding bind(@NonNull View rootView) {
      int id = R.id.daily_challenge_about_premium_plan_layout;
      View premium = ViewBindings.findChildViewById(rootView, id);
      if (premium != null) {
        id = R.id.daily_challenge_add_health_detail_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
          return new HealthChallengeNotAchievedBinding((LinearLayout) rootView, AboutPremiumPlanBinding.bind(premium), button);
        }
      }
      // As in the achieved section, id names the premium container if that was absent, and
      // otherwise the add-health-detail button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
  }
}
