/*
 * Builds and drives the home screen: it inflates the layout, wires clicks and view model
 * observers, and turns clicks into analytics events plus navigation. Most taps go through
 * OverviewViewModel events that this fragment also observes, and those observers start activities,
 * navigate, or call the activity-shared HomeViewModel. The hand-built FragmentHomeBinding from
 * onCreateView is used by onViewCreated to attach listeners and observers, and is cleared in
 * onDestroy. Login state is pushed into overviewViewModel.loginState from three places: after the
 * views are wired, on every resume, and on each SessionStore change. A LoginActivity result with
 * request code 5 triggers a reload.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.kaopiz.kprogresshud.KProgressHUD
import databinding.FragmentHomeBinding
import databinding.HomeDailyChallengeBinding
import databinding.HomeHealthyLifeBinding
import databinding.HomeLetsWalkMissionBinding
import databinding.HomeRecommendedFeaturesBinding
import ext.call
import ext.navigateSafely
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import jp.co.valvilio.rakukatsu.app.data.dto.RakukenContent
import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FamilyPageActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.BelveTixActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WalkingMissionActivity
import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDiaporama
import jp.co.valvilio.rakukatsu.app.ui.view.ExpandableHeightGridView
import jp.co.valvilio.rakukatsu.app.ui.view.StopDetectScrollView
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pitari.PitariLayoutBinding
import session.SessionStore
import ui.BaseFragment
import ui.PitariFragment
import app.model.AnalyticsTracker
import app.model.ImageLoader
import util.EventAnalyticsTracker
import util.HomeRepository
import yg.HomeViewModel
import yg.OverviewViewModel
import widget.SeniorProgressView

class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and set to null in onDestroy; every use goes through binding?. so that
     * code is skipped while it is null.
     */
    private var binding: FragmentHomeBinding? = null

    /**
     * Koin view model scoped to this fragment; it holds the screen's LiveData and the one-shot
     * events this fragment fires and observes.
     */
    private val overviewViewModel: OverviewViewModel by viewModel()

    private val homeRepository: HomeRepository by inject()

    private val sessionStore: SessionStore by inject()

    /**
     * Koin view model shared with the host activity, so calls such as openWebViewEvent or
     * updateBadge reach the activity's navigation and UI rather than this fragment.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Built on first access from the context at that time; if the fragment has no context then,
     * the property stays null and every show or dismiss call below does nothing.
     */
    private val progressHud: KProgressHUD? by lazy {
        context?.let { SeniorProgressView(it).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE) }
    }

    /**
     * Holds the SessionStore subscription made in onCreateView until onDestroy disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Disposes the session subscription, hides any progress dialog still showing, and drops the
     * view binding.
     */
    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.dispose()
        progressHud?.dismiss()
        binding = null
    }

    /**
     * Menu items only reach this fragment because onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_facility_list)
        // An item with a custom action view does not deliver its clicks to onOptionsItemSelected,
        // so the click is forwarded by hand.
        item.actionView?.setOnClickListener {
            onOptionsItemSelected(item)
        }
    }

    /**
     * The facility list item fires facilityListEvent instead of opening the screen itself; the
     * observer in onViewCreated then calls onFacilityListClick, which logs and starts
     * FacilityListActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_facility_list -> {
                overviewViewModel.facilityListEvent.call()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Load pitari fragment
        val shouldFetchAndActivate = true
        val containerId = R.id.pitariView
        // The child fragment manager restores PitariFragment under this tag after recreation, so
        // it is only added when no fragment with that tag exists, which avoids a second copy in
        // the container.
        if (childFragmentManager.findFragmentByTag(PitariFragment::class.java.simpleName) == null) {
            val fragmentManager = childFragmentManager
            val fragment: Fragment = PitariFragment()
            // Tells PitariFragment to fetch and activate; the value is fixed to true here.
            fragment.arguments = bundleOf("BUNDLE_KEY_SHOULD_FETCH_AND_ACTIVATE" to shouldFetchAndActivate)
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerId, fragment, PitariFragment::class.java.simpleName)
            transaction.commit()
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // The block runs only when onCreateView has already set binding. Listeners are attached,
        // and every LiveData is observed with viewLifecycleOwner so observers go away with the
        // view.
        binding?.apply {
            warningBanner.setOnClickListener { onWarningClick() }
            cautionBanner.setOnClickListener { onCautionClick() }
            guideBanner.setOnClickListener { overviewViewModel.onGuideBannerClick() }
            stepGuide.setOnClickListener { onStepSettingAnnounceClick() }
            campaignMoreInfo.setOnClickListener { onWebCampaignClick() }
            recommendEventMoreInfo.setOnClickListener { onEventSearchRecommendClick() }
            rakukenColumnMoreInfo.setOnClickListener { onRecommendColumnTitleClick() }
            // The whole daily challenge card root is the click target; the tap logs, then fires
            // dailyChallengeEvent, which is observed below and opens the challenge through
            // homeViewModel.
            homeDailyChallengeLayout.root.setOnClickListener { onDailyChallengeClick() }
            recommendEventList.expanded = true
            toastCloseButton.setOnClickListener { overviewViewModel.onToastCloseClick() }
            toastLinkContainer.setOnClickListener { overviewViewModel.onToastLinkClick() }
            // Keep touches on the toast from reaching the content below
            toastContainer.setOnTouchListener { _, _ -> true }

            // Each value is a Triple of event-name string id, message id and uuid, logged by
            // onRecommendMessageShown.
            overviewViewModel.recommendMessageShown.observe(viewLifecycleOwner) { onRecommendMessageShown(it) }
            overviewViewModel.recommendPopup.observe(viewLifecycleOwner) { onRecommendPopup(it) }
            overviewViewModel.toastVisible.observe(viewLifecycleOwner) {
                toastContainer.visibility = if (it) View.VISIBLE else View.GONE
            }
            overviewViewModel.toastText.observe(viewLifecycleOwner) { toastText.text = it }
            // Smooth scroll to the top; compare scrollPosition below, which jumps to a set y
            // offset with no animation.
            overviewViewModel.scrollToTopEvent.observeEvent(viewLifecycleOwner) { svMainContent.smoothScrollTo(0, 0) }
            overviewViewModel.dateText.observe(viewLifecycleOwner) { dateLabel.text = it }
            overviewViewModel.weekdayText.observe(viewLifecycleOwner) { weekdayLabel.text = it }
            overviewViewModel.totalPoints.observe(viewLifecycleOwner) { totalPointsEarned.text = it }
            overviewViewModel.monthlyPoints.observe(viewLifecycleOwner) { pointsEarnedThisMonth.text = it }
            // The two login layouts are shown in turn, so exactly one of them is visible for each
            // value.
            overviewViewModel.loggedIn.observe(viewLifecycleOwner) {
                loggedInLayout.visibility = if (it) View.VISIBLE else View.GONE
                notLoggedInLayout.visibility = if (it) View.GONE else View.VISIBLE
            }
            overviewViewModel.loginMessage.observe(viewLifecycleOwner) { loginMessage.text = it }
            overviewViewModel.cautionVisible.observe(viewLifecycleOwner) {
                cautionBanner.visibility = if (it) View.VISIBLE else View.GONE
            }
            overviewViewModel.cautionMessage.observe(viewLifecycleOwner) { cautionMessage.text = it }
            overviewViewModel.warningVisible.observe(viewLifecycleOwner) {
                warningBanner.visibility = if (it) View.VISIBLE else View.GONE
            }
            overviewViewModel.warningMessage.observe(viewLifecycleOwner) { warningMessage.text = it }
            overviewViewModel.stepMessage.observe(viewLifecycleOwner) { stepMessage.text = it }
            overviewViewModel.dailyChallengeNew.observe(viewLifecycleOwner) {
                dailyChallengeNewAddedImg.visibility = if (it) View.VISIBLE else View.GONE
            }
            // The upper ad view loads each ad request the view model posts; bottomAd does the same
            // for the lower ad view.
            overviewViewModel.upperAd.observe(viewLifecycleOwner) { adManagerAdViewUpper.loadAd(it) }
            overviewViewModel.campaignVisible.observe(viewLifecycleOwner) {
                campaignLabel.visibility = if (it) View.VISIBLE else View.GONE
            }
            // recommendEvents and recommendEventSubtitle both write recommendEventSubtitle.text,
            // so the text shows whichever of the two posted last.
            overviewViewModel.recommendEvents.observe(viewLifecycleOwner) { recommendEventSubtitle.text = it }
            overviewViewModel.stepMessageVisible.observe(viewLifecycleOwner) {
                stepMessageArea.visibility = if (it) View.VISIBLE else View.GONE
            }
            overviewViewModel.recommendEventVisible.observe(viewLifecycleOwner) {
                recommendEventLabel.visibility = if (it) View.VISIBLE else View.GONE
            }
            overviewViewModel.campaignSubtitle.observe(viewLifecycleOwner) { campaignSubtitle.text = it }
            overviewViewModel.recommendEventSubtitle.observe(viewLifecycleOwner) { recommendEventSubtitle.text = it }
            // Every new list first clears the container, so reposting replaces the banners instead
            // of adding to them. Each item becomes an ImageView that loads imageUrl and passes its
            // own index on click. With three items, indices 0, 1 and 2 get the top, middle and
            // bottom link tags in onRecommendBannerClick.
            overviewViewModel.rakukenContents.observe(viewLifecycleOwner) { contents ->
                rakukenColumnList.removeAllViews()
                contents.forEachIndexed { index, content ->
                    val banner = ImageView(requireContext())
                    banner.setOnClickListener { onRecommendBannerClick(content, content.linkUrl, index) }
                    ImageLoader.load(banner, content.imageUrl)
                    rakukenColumnList.addView(banner)
                }
            }
            // stepCountEvent is set by onStepCountButtonClick; this observer navigates to the step
            // list through onStepCountClick.
            overviewViewModel.stepCountEvent.observeEvent(viewLifecycleOwner) { onStepCountClick() }
            overviewViewModel.stepSettingEvent.observeEvent(viewLifecycleOwner) { homeViewModel.openStepSetting() }
            overviewViewModel.facilityListEvent.observeEvent(viewLifecycleOwner) { onFacilityListClick() }
            overviewViewModel.campaignEvent.observeEvent(viewLifecycleOwner) { homeViewModel.openCampaign() }
            overviewViewModel.eventRecommendEvent.observeEvent(viewLifecycleOwner) { homeViewModel.openRecommendedEvents() }
            overviewViewModel.columnTitleEvent.observeEvent(viewLifecycleOwner) { homeViewModel.openRakukenColumns() }
            // While loading is true the progress dialog shows, and false hides it;
            // showProgressEvent and hideProgressEvent below drive the same dialog.
            overviewViewModel.loading.observe(viewLifecycleOwner) {
                if (it) progressHud?.show() else progressHud?.dismiss()
            }
            // Passed on once to the shared homeViewModel with null as the second value.
            // onRecommendBannerClick posts the same shape.
            overviewViewModel.webViewUrl.observe(viewLifecycleOwner) { homeViewModel.openWebViewEvent.value = it to null }
            // Invalidating the options menu makes the framework call onCreateOptionsMenu again,
            // which re-inflates menu_main and reattaches the action view listener.
            overviewViewModel.menuChanged.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }
            overviewViewModel.scrollPosition.observe(viewLifecycleOwner) { svMainContent.scrollTo(0, it) }
            overviewViewModel.toastLinkText.observe(viewLifecycleOwner) { toastLinkText.text = it }
            overviewViewModel.bottomAd.observe(viewLifecycleOwner) { adManagerAdViewBottom.loadAd(it) }
            overviewViewModel.rakukenColumnSubtitle.observe(viewLifecycleOwner) { rakukenColumnSubtitle.text = it }
            overviewViewModel.stepGuideVisible.observe(viewLifecycleOwner) {
                stepGuide.visibility = if (it) View.VISIBLE else View.GONE
            }
            // One-shot counterpart to loading for showing the dialog; hideProgressEvent further
            // down dismisses it.
            overviewViewModel.showProgressEvent.observeEvent(viewLifecycleOwner) { progressHud?.show() }
            // loginButton fires loginEvent, and this observer opens LoginActivity for a result
            // with code 5, which onActivityResult checks.
            overviewViewModel.loginEvent.observeEvent(viewLifecycleOwner) { onLoginSelected() }
            overviewViewModel.eventSearchEvent.observeEvent(viewLifecycleOwner) { onEventSearchClick() }
            overviewViewModel.walkingMissionEvent.observeEvent(viewLifecycleOwner) { onWalkingMissionClick() }
            overviewViewModel.popupEvent.observeEvent(viewLifecycleOwner) { homeViewModel.showPopup() }
            // Tapping the points area while logged in opens the check-in history;
            // pointHistoryVisible only toggles the arrow image, not the click listener.
            loggedInLayout.setOnClickListener { onPointHistoryClick() }
            overviewViewModel.pointHistoryVisible.observe(viewLifecycleOwner) {
                arrowPoints.visibility = if (it) View.VISIBLE else View.GONE
            }
            // The wrapper around the ads banner slideshow is hidden for an empty list and shown
            // otherwise; the list items are not bound here.
            overviewViewModel.adsBanners.observe(viewLifecycleOwner) {
                adsBannerAreaWrapper.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            }
            // Opens login once for each value posted; a new view's observer does not get it again.
            overviewViewModel.loginRequired.observe(viewLifecycleOwner) { onLoginSelected() }
            // Forwards the badge count to the shared view model, which owns the badge outside this
            // fragment.
            overviewViewModel.badgeCount.observe(viewLifecycleOwner) { homeViewModel.updateBadge(it) }
            loginButton.setOnClickListener { overviewViewModel.loginEvent.call() }
            overviewViewModel.guideBannerVisible.observe(viewLifecycleOwner) {
                guideBanner.visibility = if (it) View.VISIBLE else View.GONE
            }
            // The click target is the included card's root, reached through the nested binding's
            // field of the same name.
            homeLetsWalkMissionLayout.homeLetsWalkMissionLayout.setOnClickListener {
                overviewViewModel.walkingMissionEvent.call()
            }
            overviewViewModel.dailyChallengeEvent.observeEvent(viewLifecycleOwner) { homeViewModel.openDailyChallenge() }
            overviewViewModel.hideProgressEvent.observeEvent(viewLifecycleOwner) { progressHud?.dismiss() }
            // Each recommended-feature tile fires its own view model event, and the matching
            // observer logs and acts. The campaign tile goes to onWebCampaignClick2, which
            // navigates to WebViewFragment, not to campaignEvent.
            homeRecommendedFeaturesLayout.homeCampaignImg.setOnClickListener { overviewViewModel.campaignImageEvent.call() }
            homeRecommendedFeaturesLayout.homeEventImg.setOnClickListener { overviewViewModel.eventSearchEvent.call() }
            overviewViewModel.campaignImageEvent.observeEvent(viewLifecycleOwner) { onWebCampaignClick2() }
            homeRecommendedFeaturesLayout.homeCheckInImg.setOnClickListener { overviewViewModel.checkInEvent.call() }
            overviewViewModel.checkInEvent.observeEvent(viewLifecycleOwner) { onCheckInClick() }
            homeRecommendedFeaturesLayout.homeBelveTixImg.setOnClickListener { overviewViewModel.belveTixEvent.call() }
            overviewViewModel.belveTixEvent.observeEvent(viewLifecycleOwner) { onBelveTixClick() }
            // Steps and health-record tiles call their handlers directly; the other two
            // healthy-life tiles go through view model events first.
            homeHealthyLifeLayout.homeStepsImg.setOnClickListener { onStepCountButtonClick() }
            homeHealthyLifeLayout.homeHealthRecordImg.setOnClickListener { onHealthListClick() }
            homeHealthyLifeLayout.homeFamilyPageImg.setOnClickListener { overviewViewModel.familyPageEvent.call() }
            overviewViewModel.familyPageEvent.observeEvent(viewLifecycleOwner) { onFamilyPageSelected() }
            homeHealthyLifeLayout.homeSmartphoneClassesImg.setOnClickListener {
                overviewViewModel.smartphoneSchoolEvent.call()
            }
            overviewViewModel.smartphoneSchoolEvent.observeEvent(viewLifecycleOwner) { onSmartphoneSchoolClick() }
        }

        // Runs after the observers above exist, so the first login state shown matches the
        // repository right away.
        overviewViewModel.loginState.setLoggedIn(homeRepository.isLoggedIn())

        // Each tracker links one view inside the scroll view to a view model callback that reports
        // that area as displayed; the fragment is passed along with each one.
        binding?.apply {
            val scrollView = svMainContent
            scrollView.addImpressionTracker(topArea, this@HomeFragment) { overviewViewModel.onTopAreaDisplayed() }
            scrollView.addImpressionTracker(adManagerAdViewBottom, this@HomeFragment) {
                overviewViewModel.onBottomAdDisplayed()
            }
            scrollView.addImpressionTracker(campaignLabel, this@HomeFragment) {
                overviewViewModel.onCampaignLabelDisplayed()
            }
            scrollView.addImpressionTracker(stepCounterArea, this@HomeFragment) {
                overviewViewModel.onStepCounterAreaDisplayed()
            }
            scrollView.addImpressionTracker(recommendEventLabel, this@HomeFragment) {
                overviewViewModel.onRecommendEventLabelDisplayed()
            }
            scrollView.addImpressionTracker(recommendColumnLabel, this@HomeFragment) {
                overviewViewModel.onRecommendColumnLabelDisplayed()
            }
        }
    }

    /**
     * Runs on every return to the screen. It refreshes login state, starts a content load in the
     * view model's own scope, fires the popup event when the preferences say so, and records the
     * screen view in both analytics trackers.
     */
    override fun onResume() {
        super.onResume()
        overviewViewModel.loginState.setLoggedIn(homeRepository.isLoggedIn())
        // Launched in overviewViewModel.viewModelScope rather than a fragment scope, so the load
        // is tied to the view model's lifetime, not to this view.
        overviewViewModel.viewModelScope.launch { overviewViewModel.loadHomeContents() }
        // The popup goes through popupEvent, whose observer calls homeViewModel.showPopup().
        if (overviewViewModel.homePreferences.shouldShowPopup()) {
            overviewViewModel.popupEvent.call()
        }
        EventAnalyticsTracker.trackScreen("home", "home")

        analytics.logScreenView(requireActivity(), "1_home_screen")
    }

    /**
     * Builds FragmentHomeBinding by hand: it looks up every view by id, builds the nested bindings
     * for the included layouts, and passes all of them positionally, so the argument order must
     * match each binding constructor. A missing id throws a NullPointerException naming the
     * resource, and an include whose root is not the cast type throws a ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing child view fails with the name of its id
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val adManagerAdViewBottom = requireChild<AdManagerAdView>(view, R.id.adManagerAdViewBottom)
        val adManagerAdViewUpper = requireChild<AdManagerAdView>(view, R.id.adManagerAdViewUpper)
        val adsBannerArea = requireChild<AutoScrollDiaporama>(view, R.id.adsBanner_area)
        val adsBannerAreaWrapper = requireChild<ConstraintLayout>(view, R.id.adsBanner_area_wrapper)
        val alertBannerArea = requireChild<FrameLayout>(view, R.id.alert_banner_area)
        val arrowCaution = requireChild<ImageView>(view, R.id.arrow_caution)
        val arrowPoints = requireChild<ImageView>(view, R.id.arrow_points)
        val arrowWarning = requireChild<ImageView>(view, R.id.arrow_warning)
        val backgroundTown = requireChild<ImageView>(view, R.id.background_town)
        val campaignLabel = requireChild<ConstraintLayout>(view, R.id.campaign_label)
        val campaignMoreInfo = requireChild<TextView>(view, R.id.campaign_more_info)
        val campaignSubtitle = requireChild<TextView>(view, R.id.campaign_subtitle)
        val cautionBanner = requireChild<ConstraintLayout>(view, R.id.caution_banner)
        val cautionMessage = requireChild<TextView>(view, R.id.caution_message)
        val dailyChallengeNewAddedImg = requireChild<ImageView>(view, R.id.daily_challenge_new_added_img)
        val dateLabel = requireChild<TextView>(view, R.id.date_label)
        val divider = requireChild<View>(view, R.id.divider)
        // The pitari include gets its own generated binding through bind on its root view.
        val fragmentPitari = PitariLayoutBinding.bind(requireChild<View>(view, R.id.fragment_pitari))
        val fragmentStepCounter = requireChild<FragmentContainerView>(view, R.id.fragment_step_counter)
        val gamBannerAreaWrapper = requireChild<ConstraintLayout>(view, R.id.gamBanner_area_wrapper)
        val guideBanner = requireChild<ImageView>(view, R.id.guide_banner)
        val homeBackgroundCloud = requireChild<ImageView>(view, R.id.home_background_cloud)
        val homeBackgroundCloudBottom = requireChild<ImageView>(view, R.id.home_background_cloud_bottom)
        val homeCloudLayout = requireChild<ConstraintLayout>(view, R.id.home_cloud_layout)

        // Ids in the daily challenge card are looked up under the card's root, so link_arrow here
        // is this card's arrow, not the one in the lets-walk card.
        val dailyChallengeView = requireChild<View>(view, R.id.home_daily_challenge_layout)
        val dailyChallengeMainLabel = requireChild<TextView>(dailyChallengeView, R.id.daily_challenge_main_label)
        val dailyChallengePandaImg = requireChild<ImageView>(dailyChallengeView, R.id.daily_challenge_panda_img)
        val dailyChallengeSubLabel = requireChild<TextView>(dailyChallengeView, R.id.daily_challenge_sub_label)
        val dailyChallengeSubtitleLayout =
            requireChild<ConstraintLayout>(dailyChallengeView, R.id.daily_challenge_subtitle_layout)
        val dailyChallengeCard = dailyChallengeView as CardView
        val dailyChallengeLinkArrow = requireChild<ImageView>(dailyChallengeView, R.id.link_arrow)
        // The card is passed twice, once as the root and once as the card field.
        val homeDailyChallengeLayout = HomeDailyChallengeBinding(
            dailyChallengeCard,
            dailyChallengeMainLabel,
            dailyChallengePandaImg,
            dailyChallengeSubLabel,
            dailyChallengeSubtitleLayout,
            dailyChallengeCard,
            dailyChallengeLinkArrow,
        )

        val homeHealthyLifeLabel = requireChild<TextView>(view, R.id.home_healthy_life_label)

        val healthyLifeView = requireChild<View>(view, R.id.home_healthy_life_layout)
        val guideLine1 = requireChild<Guideline>(healthyLifeView, R.id.guide_line1)
        val guideLine2 = requireChild<Guideline>(healthyLifeView, R.id.guide_line2)
        val guideLine3 = requireChild<Guideline>(healthyLifeView, R.id.guide_line3)
        val homeFamilyPageImg = requireChild<ImageView>(healthyLifeView, R.id.home_family_page_img)
        val homeHealthRecordImg = requireChild<ImageView>(healthyLifeView, R.id.home_health_record_img)
        val homeSmartphoneClassesImg = requireChild<ImageView>(healthyLifeView, R.id.home_smartphone_classes_img)
        val homeStepsImg = requireChild<ImageView>(healthyLifeView, R.id.home_steps_img)
        // The healthy-life include must have a ConstraintLayout root for this cast to succeed.
        val homeHealthyLifeLayout = HomeHealthyLifeBinding(
            healthyLifeView as ConstraintLayout,
            guideLine1,
            guideLine2,
            guideLine3,
            homeFamilyPageImg,
            homeHealthRecordImg,
            homeSmartphoneClassesImg,
            homeStepsImg,
        )

        val letsWalkView = requireChild<View>(view, R.id.home_lets_walk_mission_layout)
        val dailyWalkingMissionLabel = requireChild<TextView>(letsWalkView, R.id.daily_walking_mission_label)
        val homeFreeHealthPlanMessage = requireChild<TextView>(letsWalkView, R.id.home_free_health_plan_message)
        val letsWalkCard = letsWalkView as CardView
        val letsWalkCollectStampsLabel = requireChild<TextView>(letsWalkView, R.id.lets_walk_collect_stamps_label)
        val letsWalkMissionPandaImg = requireChild<ImageView>(letsWalkView, R.id.lets_walk_mission_panda_img)
        val letsWalkMissionSubtitleLayout =
            requireChild<ConstraintLayout>(letsWalkView, R.id.lets_walk_mission_subtitle_layout)
        val letsWalkLinkArrow = requireChild<ImageView>(letsWalkView, R.id.link_arrow)
        // As with the daily challenge, the card root fills both the root and the card slot, and
        // link_arrow is resolved under this include only.
        val homeLetsWalkMissionLayout = HomeLetsWalkMissionBinding(
            letsWalkCard,
            dailyWalkingMissionLabel,
            homeFreeHealthPlanMessage,
            letsWalkCard,
            letsWalkCollectStampsLabel,
            letsWalkMissionPandaImg,
            letsWalkMissionSubtitleLayout,
            letsWalkLinkArrow,
        )

        val homeRecommendedFeaturesLabel = requireChild<TextView>(view, R.id.home_recommended_features_label)

        val recommendedFeaturesView = requireChild<View>(view, R.id.home_recommended_features_layout)
        val guideLine = requireChild<Guideline>(recommendedFeaturesView, R.id.guide_line)
        val homeCampaignImg = requireChild<ImageView>(recommendedFeaturesView, R.id.home_campaign_img)
        val homeCheckInImg = requireChild<ImageView>(recommendedFeaturesView, R.id.home_check_in_img)
        val homeEventImg = requireChild<ImageView>(recommendedFeaturesView, R.id.home_event_img)
        // The field named homeBelveTixImg is filled from the home_stamp_rally_img id.
        val homeBelveTixImg = requireChild<ImageView>(recommendedFeaturesView, R.id.home_stamp_rally_img)
        // The recommended-features include must have a ConstraintLayout root for this cast to
        // succeed.
        val homeRecommendedFeaturesLayout = HomeRecommendedFeaturesBinding(
            recommendedFeaturesView as ConstraintLayout,
            guideLine,
            homeCampaignImg,
            homeCheckInImg,
            homeEventImg,
            homeBelveTixImg,
        )

        val icCaution = requireChild<ImageView>(view, R.id.ic_caution)
        val icWarning = requireChild<ImageView>(view, R.id.ic_warning)
        val lineHealthyLife = requireChild<View>(view, R.id.line_healthy_life)
        val lineRecommendedFeatures = requireChild<View>(view, R.id.line_recommended_features)
        val loggedInLayout = requireChild<ConstraintLayout>(view, R.id.logged_in_layout)
        val loginArea = requireChild<ConstraintLayout>(view, R.id.login_area)
        val loginAreaLastSpace = requireChild<View>(view, R.id.login_area_last_space)
        val loginButton = requireChild<Button>(view, R.id.login_button)
        val loginMessage = requireChild<TextView>(view, R.id.login_message)
        val notLoggedInLayout = requireChild<ConstraintLayout>(view, R.id.not_logged_in_layout)
        val pointsEarnedThisMonth = requireChild<TextView>(view, R.id.points_earned_this_month)
        val pointsEarnedThisMonthLabel = requireChild<TextView>(view, R.id.points_earned_this_month_label)
        val rakukenColumnList = requireChild<LinearLayout>(view, R.id.rakuken_column_list)
        val rakukenColumnMoreInfo = requireChild<TextView>(view, R.id.rakuken_column_more_info)
        val rakukenColumnSubtitle = requireChild<TextView>(view, R.id.rakuken_column_subtitle)
        val recommendColumnLabel = requireChild<ConstraintLayout>(view, R.id.recommend_column_label)
        val recommendEventLabel = requireChild<ConstraintLayout>(view, R.id.recommend_event_label)
        val recommendEventList = requireChild<ExpandableHeightGridView>(view, R.id.recommend_event_list)
        val recommendEventMoreInfo = requireChild<TextView>(view, R.id.recommend_event_more_info)
        val recommendEventSubtitle = requireChild<TextView>(view, R.id.recommend_event_subtitle)
        val spacerOfRecommendMessage = requireChild<View>(view, R.id.spacerOfRecommendMessage)
        val stepCounterArea = requireChild<ConstraintLayout>(view, R.id.step_counter_area)
        val stepGuide = requireChild<LinearLayout>(view, R.id.step_guide)
        val stepMessage = requireChild<TextView>(view, R.id.step_message)
        val stepMessageArea = requireChild<ConstraintLayout>(view, R.id.step_message_area)
        val svMainContent = requireChild<StopDetectScrollView>(view, R.id.svMainContent)
        val toastCloseButton = requireChild<ImageView>(view, R.id.toast_close_button)
        val toastContainer = requireChild<ConstraintLayout>(view, R.id.toast_container)
        val toastIcon = requireChild<ImageView>(view, R.id.toast_icon)
        val toastLinkArrow = requireChild<ImageView>(view, R.id.toast_link_arrow)
        val toastLinkContainer = requireChild<LinearLayout>(view, R.id.toast_link_container)
        val toastLinkText = requireChild<TextView>(view, R.id.toast_link_text)
        val toastText = requireChild<TextView>(view, R.id.toast_text)
        val toolbar = requireChild<Toolbar>(view, R.id.toolbar)
        val toolbarTitleView = requireChild<TextView>(view, R.id.toolbarTitleView)
        val topArea = requireChild<ConstraintLayout>(view, R.id.top_area)
        val totalPointsEarned = requireChild<TextView>(view, R.id.total_points_earned)
        val totalPointsEarnedLabel = requireChild<TextView>(view, R.id.total_points_earned_label)
        val warningBanner = requireChild<ConstraintLayout>(view, R.id.warning_banner)
        val warningMessage = requireChild<TextView>(view, R.id.warning_message)
        val weekdayLabel = requireChild<TextView>(view, R.id.weekday_label)

        // The whole layout must have a ConstraintLayout root; this is the binding that
        // onViewCreated and the other callbacks read.
        this.binding = FragmentHomeBinding(
            view as ConstraintLayout,
            adManagerAdViewBottom,
            adManagerAdViewUpper,
            adsBannerArea,
            adsBannerAreaWrapper,
            alertBannerArea,
            arrowCaution,
            arrowPoints,
            arrowWarning,
            backgroundTown,
            campaignLabel,
            campaignMoreInfo,
            campaignSubtitle,
            cautionBanner,
            cautionMessage,
            dailyChallengeNewAddedImg,
            dateLabel,
            divider,
            fragmentPitari,
            fragmentStepCounter,
            gamBannerAreaWrapper,
            guideBanner,
            homeBackgroundCloud,
            homeBackgroundCloudBottom,
            homeCloudLayout,
            homeDailyChallengeLayout,
            homeHealthyLifeLabel,
            homeHealthyLifeLayout,
            homeLetsWalkMissionLayout,
            homeRecommendedFeaturesLabel,
            homeRecommendedFeaturesLayout,
            icCaution,
            icWarning,
            lineHealthyLife,
            lineRecommendedFeatures,
            loggedInLayout,
            loginArea,
            loginAreaLastSpace,
            loginButton,
            loginMessage,
            notLoggedInLayout,
            pointsEarnedThisMonth,
            pointsEarnedThisMonthLabel,
            rakukenColumnList,
            rakukenColumnMoreInfo,
            rakukenColumnSubtitle,
            recommendColumnLabel,
            recommendEventLabel,
            recommendEventList,
            recommendEventMoreInfo,
            recommendEventSubtitle,
            spacerOfRecommendMessage,
            stepCounterArea,
            stepGuide,
            stepMessage,
            stepMessageArea,
            svMainContent,
            toastCloseButton,
            toastContainer,
            toastIcon,
            toastLinkArrow,
            toastLinkContainer,
            toastLinkText,
            toastText,
            toolbar,
            toolbarTitleView,
            topArea,
            totalPointsEarned,
            totalPointsEarnedLabel,
            warningBanner,
            warningMessage,
            weekdayLabel,
        )

        // Each session change is handled on the main thread and re-reads the repository's login
        // flag into loginState, so the login layouts follow changes made elsewhere.
        compositeDisposable.add(
            sessionStore.changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { overviewViewModel.loginState.setLoggedIn(homeRepository.isLoggedIn()) }
        )

        // Returns the root just built; binding is non-null at this point.
        return binding?.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 5 is the request code used by onLoginSelected. Only a successful result that also
        // left the repository logged in triggers reloadAfterLogin, so a cancelled login changes
        // nothing.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && homeRepository.isLoggedIn()) {
            overviewViewModel.viewModelScope.launch { overviewViewModel.reloadAfterLogin() }
        }
    }

    /**
     * Reports nav_home as this screen's navigation item to BaseFragment.
     */
    override fun getNavigationItemId(): Int = R.id.nav_home

    /**
     * Tells BaseFragment this is a top-level screen.
     */
    override fun isTopLevelScreen(): Boolean = true

    /**
     * Logs the campaign click, then fires campaignEvent, whose observer opens the campaign through
     * homeViewModel.openCampaign().
     */
    private fun onWebCampaignClick() {
        analytics.logEvent(getString(R.string.web_campaign_at_1_click))
        overviewViewModel.campaignEvent.call()
    }

    /**
     * Caution and warning banners log the same event name, told apart only by the type parameter,
     * and then both go to the same view model handler.
     */
    private fun onCautionClick() {
        analytics.logEvent(
            getString(R.string.alert_info_at_1_click),
            mapOf(getString(R.string.type_parameter) to "caution"),
        )

        overviewViewModel.onAlertBannerClick()
    }

    private fun onWarningClick() {
        analytics.logEvent(
            getString(R.string.alert_info_at_1_click),
            mapOf(getString(R.string.type_parameter) to "warning"),
        )

        overviewViewModel.onAlertBannerClick()
    }

    private fun onFamilyPageSelected() {
        analytics.logEvent(getString(R.string.family_page_at_1_click))
        startActivity(Intent(activity, FamilyPageActivity::class.java))
    }

    /**
     * Request code 5 must stay in step with the check in onActivityResult, or the post-login
     * reload will not run.
     */
    private fun onLoginSelected() {
        analytics.logEvent(getString(R.string.login_at_1_click))
        startActivityForResult(Intent(activity, LoginActivity::class.java), 5)
    }

    private fun onHealthListClick() {
        analytics.logEvent(getString(R.string.health_list_at_1_click))
        homeViewModel.openHealthList()
    }

    private fun onPointHistoryClick() {
        analytics.logEvent(getString(R.string.point_history_at_1_click))
        startActivity(Intent(context, CheckInHistoryActivity::class.java))
    }

    private fun onSmartphoneSchoolClick() {
        analytics.logEvent(getString(R.string.smartphone_school_at_1_click))
        // Navigates within this fragment's nav graph to the movie page of WebViewFragment.
        WebViewFragment.navigateToMovie(findNavController())
    }

    private fun onWalkingMissionClick() {
        analytics.logEvent(getString(R.string.walking_mission_at_1_click))
        startActivity(Intent(activity, WalkingMissionActivity::class.java))
    }

    private fun onBelveTixClick() {
        analytics.logEvent(getString(R.string.stamp_rally_at_1_click))
        startActivity(Intent(activity, BelveTixActivity::class.java))
    }

    private fun onEventSearchClick() {
        analytics.logEvent(getString(R.string.event_search_at_1_click))

        // The event search is opened by the shared view model, not by this fragment.
        homeViewModel.openEventSearch()
    }

    private fun onEventSearchRecommendClick() {
        analytics.logEvent(getString(R.string.event_search_recommend_list_at_1_click))

        overviewViewModel.eventRecommendEvent.call()
    }

    /**
     * Sets the event's value directly instead of using call(); the stepCountEvent observer then
     * navigates to the step list.
     */
    private fun onStepCountButtonClick() {
        analytics.logEvent(getString(R.string.step_count_at_1_click))
        overviewViewModel.stepCountEvent.value = Unit
    }

    /**
     * The stepSettingEvent observer hands this to homeViewModel.openStepSetting().
     */
    private fun onStepSettingAnnounceClick() {
        analytics.logEvent(getString(R.string.step_setting_announce_at_1_click))
        overviewViewModel.stepSettingEvent.value = Unit
    }

    private fun onCheckInClick() {
        analytics.logEvent(getString(R.string.check_in_at_1_click))
        startActivity(Intent(activity, FacilityListActivity::class.java))
    }

    /**
     * columnTitleEvent is observed in onViewCreated and opens the column list through
     * homeViewModel.
     */
    private fun onRecommendColumnTitleClick() {
        analytics.logEvent(getString(R.string.recommend_column_title_at_1_click))
        overviewViewModel.columnTitleEvent.call()
    }

    /**
     * The first element is a string resource id used as the event name, so it must be a valid
     * string id; the message id and uuid become event parameters.
     */
    private fun onRecommendMessageShown(triple: Triple<Int, Int, String>) {
        val (tagStringId, messageId, uuid) = triple
        analytics.logEvent(
            getString(tagStringId),
            mapOf(
                getString(R.string.recommend_message_id_parameter) to messageId,
                getString(R.string.recommend_message_uuid_parameter) to uuid,
            ),
        )
    }

    /**
     * The banner name parameter is the file name of imageUrl without its extension, so an image
     * path ending in column_01.png logs column_01, and a null imageUrl logs an empty name.
     */
    private fun onRecommendBannerClick(content: RakukenContent, url: String, index: Int) {
        analytics.logEvent(
            getString(R.string.recommend_column_banner_at_1_click),
            mapOf(
                getString(R.string.banner_name_parameter) to File(content.imageUrl.orEmpty()).nameWithoutExtension,
            ),
        )
        // Tag the link with the banner's position on the screen
        val trackegs = when (index) {
            // For a url U, index 0 gives U?l-id=app_home_banner-column-top, 1 gives the middle
            // tag, 2 the bottom tag, and index 3 or higher leaves U unchanged.
            0 -> "$url?l-id=app_home_banner-column-top"
            1 -> "$url?l-id=app_home_banner-column-middle"
            2 -> "$url?l-id=app_home_banner-column-bottom"
            else -> url
        }
        // Posted as a pair with null as the second value, the same shape that the webViewUrl
        // observer sends.
        homeViewModel.openWebViewEvent.value = trackegs to null
    }

    /**
     * Logged only while an activity is attached, since logScreenView needs it; a null message id
     * is passed into the parameter map as null.
     */
    private fun onRecommendPopup(messageId: Int?) {
        activity?.let {
            analytics.logScreenView(
                it,
                getString(R.string.home_screen_recommend_popup),
                mapOf(getString(R.string.recommend_message_id_parameter) to messageId),
            )
        }
    }

    /**
     * Logs the same event name as onWebCampaignClick, but navigates straight to the campaign page
     * of WebViewFragment instead of going through homeViewModel.
     */
    private fun onWebCampaignClick2() {
        analytics.logEvent(getString(R.string.web_campaign_at_1_click))
        WebViewFragment.navigateToCampaign(findNavController())
    }

    /**
     * Reached from the toolbar's facility list item through facilityListEvent; it opens the same
     * activity as the check-in tile but logs a different event name.
     */
    private fun onFacilityListClick() {
        analytics.logEvent(getString(R.string.header_facility_list_at_1_click))
        startActivity(Intent(activity, FacilityListActivity::class.java))
    }

    /**
     * navigateSafely is used for the move to the step list, which onStepCountButtonClick reaches
     * through stepCountEvent.
     */
    private fun onStepCountClick() {
        analytics.logEvent(getString(R.string.step_count_at_1_click))
        findNavController().navigateSafely(R.id.action_homeFragment_to_stepListFragment)
    }

    /**
     * The daily challenge is opened by the dailyChallengeEvent observer, which calls
     * homeViewModel.openDailyChallenge().
     */
    private fun onDailyChallengeClick() {
        analytics.logEvent(getString(R.string.daily_challenge_at_1_click))

        overviewViewModel.dailyChallengeEvent.call()
    }

    companion object {
        const val NAV_HOST_ID = 0
    }
}
