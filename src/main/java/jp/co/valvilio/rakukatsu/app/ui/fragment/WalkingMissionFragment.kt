/*
 * Shows the walking-mission screen: seven stamp slots, buttons to log in, put a stamp, open a plan
 * page and see point history, plus reward and completion dialogs. Koin supplies an analytics
 * tracker, a feature-flag source, Google Fit settings and two SleepDetailObserver3 instances,
 * which are handed into the WalkingMissionViewModel. User actions reach the view model through
 * launchRequest blocks or refresh(). Results come back through 37 LiveData streams observed in
 * onViewCreated by observer objects that are given this fragment, so they can reach its public
 * methods and stampViews. stampViews is filled before any observer is registered, so it is ready
 * before the first delivery.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import i.FragmentHelper
import i.MissingFieldHelper
import i.UiHelper

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.PostWalkingRewardStamp
import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.view.ViewNextCard
import jp.co.valvilio.senior.app.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import wg.BaseFragment2
import wg.DialogListener
import wg.DisappointmentDialogListener
import wg.MissionObserverA
import wg.MissionObserverB
import wg.MissionObserverC
import wg.MissionObserverD
import wg.MissionObserverE
import wg.MissionObserverF
import wg.MissionObserverG
import wg.MissionObserverH
import wg.MissionObserverI
import wg.MissionObserverJ
import wg.MissionObserverK
import wg.MissionObserverL
import wg.MissionObserverM
import wg.MissionObserverN
import wg.MissionObserverO
import wg.MissionObserverP
import wg.MissionObserverQ
import wg.MissionObserverR
import wg.MissionObserverS
import wg.MissionObserverT
import wg.MissionObserverU
import wg.RewardAcquisitionDialog
import wg.RewardAcquisitionDialogListener
import wg.RewardDisappointmentDialog
import wg.StampRewardAnimationListener

import yg.BaseViewModel
import yg.PutStampBlock
import yg.UseGoogleFitBlock
import yg.WalkingMissionViewModel

import zg.ActivityLauncher
import app.model.AnalyticsTracker
import zg.GoogleFitSettings
import util.HomeRepository
import zg.SleepDetailObserver3

import com.github.penfeizhou.animation.loader.ResourceStreamLoader as AnimationResource
import com.github.penfeizhou.animation.apng.APNGDrawable as StampAnimation
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback as AnimationListener

class WalkingMissionFragment : BaseFragment2(R.layout.fragment_walking_mission) {

    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * Built with a PrimaryFragmentParameter wrapping this fragment; the same type is injected
     * again below with a different wrapper, giving two separate instances.
     */
    private val primaryViewModel by inject<SleepDetailObserver3> {
        parametersOf(PrimaryFragmentParameter(this@WalkingMissionFragment))
    }
    private val secondaryViewModel by inject<SleepDetailObserver3> {
        parametersOf(SecondaryFragmentParameter(this@WalkingMissionFragment))
    }
    /**
     * The view model takes both SleepDetailObserver3 instances in primary-then-secondary order;
     * swapping the arguments changes which one it treats as which.
     */
    private val walkingMissionViewModel by viewModel<WalkingMissionViewModel> {
        parametersOf(primaryViewModel, secondaryViewModel)
    }
    private val featureFlags by inject<HomeRepository>()
    private val googleFitSettings by inject<GoogleFitSettings>()
    /**
     * Holds one entry per stamp slot in on-screen order: the stamp image, the animation overlay
     * image and the date label. It is internal so code outside this class that gets the fragment
     * can index it by stamp position.
     */
    internal val stampViews = mutableListOf<Triple<ImageView, ImageView, TextView>>()
    /**
     * Set when the menu is built; it stays null until onCreateOptionsMenu runs.
     */
    private var icUpdateMenuItem: MenuItem? = null
    private var dialogListener: DialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives onCreateOptionsMenu, and the update icon
        // is never inflated.
        setHasOptionsMenu(true)
    }

    override fun getHeaderTitle(): String =
        App.getContext().getString(R.string.walking_mission_header_title)

    /**
     * Reading walkingMissionViewModel runs the lazy Koin delegate the first time. Any exception
     * thrown while building it is swallowed and returned as null, so callers must handle a missing
     * view model.
     */
    override fun getViewModelOrNull(): BaseViewModel? {
        return try {
            walkingMissionViewModel
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Loads the APNG stamp animation from a raw resource and attaches the given listener, which
     * receives its playback callbacks.
     */
    fun createStampAnimation(listener: AnimationListener): StampAnimation {
        val resource = AnimationResource(context, R.raw.anim_walking_mission_stamp)
        val animation = StampAnimation(resource)
        // Play the stamp animation only once and start it manually
        animation.setLoopLimit(1)
        animation.setAutoPlay(false)
        animation.registerAnimationCallback(listener)
        return animation
    }

    // Animates the most recently earned stamp slot
    fun playStampAnimation(stamp: PostWalkingRewardStamp) {
        // The newest stamp is the last element, so its slot index is size minus one. For example,
        // three stamps give index 2, the third slot.
        val lastIndex = stamp.stamps.size - 1
        // The listener is given the slot index and the stamp data. It is created even when the
        // list is empty, but it is only used inside the branch.
        val listener = StampRewardAnimationListener(this, lastIndex, stamp)
        // An empty stamp list gives -1, so nothing is animated and no analytics event is sent. The
        // list size must not exceed stampViews.size (seven), or the lookup below throws
        // IndexOutOfBoundsException.
        if (lastIndex > -1) {
            val animationView = stampViews[lastIndex].second
            // The overlay view is made visible before the drawable is set, so the animation can be
            // seen once playback starts.
            animationView.visibility = View.VISIBLE
            UiHelper.setAnimatedImage(animationView, createStampAnimation(listener))
            analyticsTracker.trackEvent(getString(R.string.reward_winning_at_1_14))
        }
    }

    /**
     * The dialog cannot be cancelled by back press or an outside tap. Its close button and dismiss
     * callbacks are empty, so closing it changes nothing else on this screen.
     */
    fun showStampCompletedDialog() {
        ActivityLauncher.showCommonDialog(
            this,
            iconRes = R.drawable.walking_mission_completed,
            messageRes = R.string.walking_mission_stamp_completed_dialog_text,
            title = getString(R.string.walking_mission_stamp_completed_dialog_title),
            tag = "walking_mission_stamp_completed_dialog",
            positiveButtonRes = R.string.popup_close,
            onPositiveClick = {},
            onDismiss = {},
            cancelable = false
        )
    }

    fun showRewardAcquisitionDialog() {
        // The event is tracked before the activity check, so it is still logged when the fragment
        // is detached and no dialog appears.
        analyticsTracker.trackEvent(getString(R.string.reward_joined_at_1_14))
        activity?.let { activity ->
            val dialog = RewardAcquisitionDialog()
            // The listener is given this fragment, so button handling in the dialog can reach it.
            dialog.setListener(RewardAcquisitionDialogListener(this))
            // The dialog goes on the host activity's fragment manager, not this fragment's child
            // manager. The tag is what identifies it there.
            FragmentHelper.showDialog(
                dialog,
                activity.supportFragmentManager,
                "dialogWalkingMissionRewardAcquisitionFragment"
            )
        }
    }

    fun showRewardDisappointmentDialog() {
        // This logs the same event resource as the acquisition dialog, so analytics does not tell
        // the two outcomes apart.
        analyticsTracker.trackEvent(getString(R.string.reward_joined_at_1_14))
        activity?.let { activity ->
            val dialog = RewardDisappointmentDialog()
            dialog.setListener(DisappointmentDialogListener(this))
            FragmentHelper.showDialog(
                dialog,
                activity.supportFragmentManager,
                "dialogWalkingMissionRewardDisappointmentFragment"
            )
        }
    }

    /**
     * Only request code 5 triggers a reload. resultCode and data are not read, so a cancelled
     * result refreshes too, and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val viewModel = walkingMissionViewModel
        if (requestCode == 5) {
            viewModel.refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_walking_mission, menu)
        // A menu item with a custom action view does not forward taps to onOptionsItemSelected by
        // itself. This listener routes action-view taps there so they reach the same handler as a
        // normal item click.
        icUpdateMenuItem = menu.findItem(R.id.ic_update)?.also { item ->
            item.actionView?.setOnClickListener { onOptionsItemSelected(item) }
        }
        // The icon is shown only when isUseGoogleFit() is false, the feature flag is enabled and
        // the "use_google_fit" preference in the "google_fit" file is true. For example, with the
        // flag on and the preference never written, the default false keeps it hidden. The menu
        // resource must contain ic_update, because this lookup is not null-safe.
        menu.findItem(R.id.ic_update).isVisible = if (!googleFitSettings.isUseGoogleFit() && featureFlags.isEnabled()) {
            App.getContext().getSharedPreferences("google_fit", Context.MODE_PRIVATE)
                .getBoolean("use_google_fit", false)
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_update -> {
                val viewModel = walkingMissionViewModel
                // The update runs without the loading indicator. The tap is reported as consumed
                // whatever the request later returns.
                viewModel.launchRequest(showLoading = false, block = UseGoogleFitBlock(viewModel, null))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model reloads on every resume, including returns from login or other screens.
        // This keeps stamps and points current without a separate result callback.
        walkingMissionViewModel.refresh()
        analyticsTracker.trackScreen(this, "1.14_walking_mission")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs again whenever the view is recreated. Clearing first keeps exactly
        // seven entries. Without it, a second pass would make 14, and indexes 0 to 6 would still
        // point at the destroyed views.
        stampViews.clear()
        // Every slot ID must exist in the layout; the !! assertions throw at view creation if one
        // is missing.
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission01)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission01)!!,
            requireView().findViewById<TextView>(R.id.stampMission01Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission02)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission02)!!,
            requireView().findViewById<TextView>(R.id.stampMission02Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission03)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission03)!!,
            requireView().findViewById<TextView>(R.id.stampMission03Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission04)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission04)!!,
            requireView().findViewById<TextView>(R.id.stampMission04Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission05)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission05)!!,
            requireView().findViewById<TextView>(R.id.stampMission05Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission06)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission06)!!,
            requireView().findViewById<TextView>(R.id.stampMission06Date)!!
        )
        stampViews += Triple<ImageView, ImageView, TextView>(
            requireView().findViewById<ImageView>(R.id.stampMission07)!!,
            requireView().findViewById<ImageView>(R.id.stampAnimationMission07)!!,
            requireView().findViewById<TextView>(R.id.stampMission07Date)!!
        )

        requireView().findViewById<Button>(R.id.loginButton)!!.setOnClickListener {
            analyticsTracker.trackEvent(resources.getString(R.string.login_at_1_14_click))
            // LoginActivity is started from this fragment, so any result comes back to this
            // fragment's onActivityResult.
            LoginActivity.start(this)
        }
        requireView().findViewById<Button>(R.id.putStampButton)!!.setOnClickListener {
            analyticsTracker.trackEvent(resources.getString(R.string.stamp_at_1_14_click))
            val viewModel = walkingMissionViewModel
            // Like the update icon, this runs the stamp request without the loading indicator. Its
            // outcome arrives later through the observed LiveData, not here.
            viewModel.launchRequest(showLoading = false, block = PutStampBlock(viewModel, null))
        }
        requireView().findViewById<android.view.View>(R.id.textLink)!!.setOnClickListener {
            analyticsTracker.trackEvent(resources.getString(R.string.premium_plan_intro_at_1_14_click))
            // The page opens only while the fragment has an activity. The click is still tracked
            // when it does not.
            this@WalkingMissionFragment.activity?.let { activity ->
                UiHelper.openUrl(
                    activity,
                    Uri.parse("https://www.company.example/about/plan/premium_plan/?${getString(R.string.premium_plan_l_id_param_2)}")
                )
            }
        }
        requireView().findViewById<ViewNextCard>(R.id.goToPointHistoryButton)!!.setOnClickListener {
            analyticsTracker.trackEvent(
                resources.getString(R.string.point_earning_details_at_1_14_click)
            )
            startActivity(Intent(context, CheckInHistoryActivity::class.java))
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated. The same observer class is
        // reused with different integer arguments; for example, MissionObserverA gets 1 for
        // stampsState and 0 for stampsLoaded.
        walkingMissionViewModel.eventStamps.observe(
            viewLifecycleOwner,
            MissionObserverR(this, 0)
        )
        walkingMissionViewModel.eventRewards.observe(
            viewLifecycleOwner,
            MissionObserverH(this, 0)
        )
        walkingMissionViewModel.stampsState.observe(
            viewLifecycleOwner,
            MissionObserverA(this, 1)
        )
        walkingMissionViewModel.pointsState.observe(
            viewLifecycleOwner,
            MissionObserverO(this, 1)
        )
        walkingMissionViewModel.statusState.observe(
            viewLifecycleOwner,
            MissionObserverC(this, 1)
        )
        walkingMissionViewModel.errorState.observe(
            viewLifecycleOwner,
            MissionObserverH(this, 1)
        )
        walkingMissionViewModel.loadingState.observe(
            viewLifecycleOwner,
            MissionObserverN(this, 1)
        )
        walkingMissionViewModel.eventCompleted.observe(
            viewLifecycleOwner,
            MissionObserverG(this, 1)
        )
        walkingMissionViewModel.stateLoginRequired.observe(
            viewLifecycleOwner,
            MissionObserverQ(this, 1)
        )
        walkingMissionViewModel.eventNavigate.observe(
            viewLifecycleOwner,
            MissionObserverJ(this, 1)
        )
        walkingMissionViewModel.stampsLoaded.observe(
            viewLifecycleOwner,
            MissionObserverA(this, 0)
        )
        walkingMissionViewModel.stampTotal.observe(
            viewLifecycleOwner,
            MissionObserverL(this, 0)
        )
        walkingMissionViewModel.stateRewardDialog.observe(
            viewLifecycleOwner,
            MissionObserverD(this, 0)
        )
        walkingMissionViewModel.eventRewardDialog.observe(
            viewLifecycleOwner,
            MissionObserverB(this, 0)
        )
        walkingMissionViewModel.eventStampAnim.observe(
            viewLifecycleOwner,
            MissionObserverP(this, 0)
        )
        walkingMissionViewModel.stateWinning.observe(
            viewLifecycleOwner,
            MissionObserverE(this, 0)
        )
        walkingMissionViewModel.eventWinning.observe(
            viewLifecycleOwner,
            MissionObserverM(this, 0)
        )
        walkingMissionViewModel.stateCompleted.observe(
            viewLifecycleOwner,
            MissionObserverF(this, 0)
        )
        walkingMissionViewModel.eventMissionList.observe(
            viewLifecycleOwner,
            MissionObserverO(this, 0)
        )
        walkingMissionViewModel.stateMissionList.observe(
            viewLifecycleOwner,
            MissionObserverC(this, 0)
        )
        walkingMissionViewModel.eventDisplay.observe(
            viewLifecycleOwner,
            MissionObserverN(this, 0)
        )
        walkingMissionViewModel.stateDisplay.observe(
            viewLifecycleOwner,
            MissionObserverG(this, 0)
        )
        walkingMissionViewModel.eventClose.observe(
            viewLifecycleOwner,
            MissionObserverQ(this, 0)
        )
        walkingMissionViewModel.eventToast.observe(
            viewLifecycleOwner,
            MissionObserverJ(this, 0)
        )
        // This is the only observer given 2, and the one below for eventShowStamp is the only one
        // given 3; the other streams use 0 or 1.
        walkingMissionViewModel.eventRefresh.observe(
            viewLifecycleOwner,
            MissionObserverU(this, 2)
        )
        walkingMissionViewModel.eventReward.observe(
            viewLifecycleOwner,
            MissionObserverK(this, 0)
        )
        walkingMissionViewModel.stateGoogleFit.observe(
            viewLifecycleOwner,
            MissionObserverI(this, 1)
        )
        walkingMissionViewModel.eventShowStamp.observe(
            viewLifecycleOwner,
            MissionObserverS(this, 3)
        )
        walkingMissionViewModel.eventDismiss.observe(
            viewLifecycleOwner,
            MissionObserverT(this, 1)
        )
        walkingMissionViewModel.stateDate.observe(
            viewLifecycleOwner,
            MissionObserverR(this, 1)
        )
        walkingMissionViewModel.stateHeader.observe(
            viewLifecycleOwner,
            MissionObserverL(this, 1)
        )
        walkingMissionViewModel.eventStart.observe(
            viewLifecycleOwner,
            MissionObserverD(this, 1)
        )
        walkingMissionViewModel.stateStop.observe(
            viewLifecycleOwner,
            MissionObserverB(this, 1)
        )
        walkingMissionViewModel.eventRetry.observe(
            viewLifecycleOwner,
            MissionObserverP(this, 1)
        )
        walkingMissionViewModel.stateRetry.observe(
            viewLifecycleOwner,
            MissionObserverE(this, 1)
        )
        walkingMissionViewModel.eventBack.observe(
            viewLifecycleOwner,
            MissionObserverM(this, 1)
        )
        walkingMissionViewModel.stateBack.observe(
            viewLifecycleOwner,
            MissionObserverF(this, 1)
        )
        // Runs after every observer is registered. stateGoogleFit is both observed above and
        // passed here.
        MissingFieldHelper.check(walkingMissionViewModel.fieldState)
        MissingFieldHelper.check(walkingMissionViewModel.stateGoogleFit)
    }

    internal companion object {
        /**
         * A compile-time constant with value 0, reachable from the module through the internal
         * companion.
         */
        const val initialValue = 0

        /**
         * Gives code in the same module access to the fragment's private analytics tracker without
         * making the field itself visible.
         */
        fun getAnalyticsTrackerOf(fragment: WalkingMissionFragment): AnalyticsTracker {
            return fragment.analyticsTracker
        }
    }
}
