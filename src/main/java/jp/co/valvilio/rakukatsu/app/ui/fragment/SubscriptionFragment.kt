/*
 * Shows the user's partner subscription: the plan name, plus either a privileges panel when a plan
 * is held or a join panel with a banner and a code-entry button. onCreateView binds the layout by
 * hand into SubscriptionBinding with nested PrivilegeBinding and NotJoinedBinding, and it throws
 * when any required view is missing. onViewCreated either starts loading or raises the
 * login-required event, then registers observers and click listeners; each one is built with this
 * fragment and a number. onIndexedValue receives a source class, an index and a value and branches
 * on the class. The branches match classes that onViewCreated registers, and they drive the
 * progress HUD, the panels, toasts, the banner and navigation. binding and progressHud exist only
 * between view creation and onDestroyView.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import bindings.NotJoinedBinding
import bindings.PrivilegeBinding
import bindings.SubscriptionBinding

import callbacks.ContextObserver

import com.kaopiz.kprogresshud.KProgressHUD

import app.model.AnalyticsTracker
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import event.IndexedValueHandler
import i.UiHelper
import jp.co.valvilio.rakukatsu.app.data.dto.PartnerSubscriptionUserPlan
import jp.co.valvilio.rakukatsu.app.data.dto.SubscriptionBanner
import util.loadImage
import common.observeFragmentResult

import extensions.triggerEvent

import fragments.BaseFragment
import fragments.ContextDataObserver
import fragments.ContextEventObserver
import fragments.FriendCodeNavigator
import fragments.InputResultCallback
import fragments.RankingErrorObserver
import fragments.RankingStateObserver
import fragments.SleepDetailObserver10
import fragments.SleepDetailObserver7
import fragments.SleepDetailObserver9

import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R

import listeners.FriendCodeStatusObserver
import listeners.HealthMarkAppropriateWeightClickListener

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodels.SubscriptionViewModel

class SubscriptionFragment : BaseFragment(), IndexedValueHandler {

    /**
     * Set only when every required view is found, and cleared in onDestroyView; handlers reach it
     * through safe calls, so events that arrive without a view change nothing.
     */
    var binding: SubscriptionBinding? = null
    /**
     * Created on the first loading value of true, reused after that, and dismissed and dropped in
     * onDestroyView.
     */
    var progressHud: KProgressHUD? = null
    /**
     * Built in onViewCreated; its listener retries through refresh or opens LoginActivity.
     */
    var planAdapter: FriendCodeNavigator? = null

    val viewModel: SubscriptionViewModel by viewModel()

    val analytics by inject<AnalyticsTracker>()

    // Binds the layout by hand and reports the first required view that is missing
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_subscription, container, false)
        // Holds the top-level ID being looked up and moves forward as each view is found, so a
        // throw names the first missing one; for example, with common_container found but
        // container absent, it still holds R.id.container when the throw at the end runs.
        var missingId = R.id.common_container
        val commonContainer = ViewBindings.findChildViewById<View>(view, R.id.common_container) as ConstraintLayout?
        if (commonContainer != null) {
            missingId = R.id.container
            val subscriptionContainer = ViewBindings.findChildViewById<View>(view, R.id.container) as ConstraintLayout?
            if (subscriptionContainer != null) {
                missingId = R.id.container_health_smart
                val healthSmartView = ViewBindings.findChildViewById<View>(view, R.id.container_health_smart)
                if (healthSmartView != null) {
                    // Children of the health smart panel are looked up inside that panel and
                    // tracked here, separate from the top-level ID.
                    var missingHealthSmartId = R.id.border_privilege_1
                    val borderPrivilege = ViewBindings.findChildViewById<View>(healthSmartView, R.id.border_privilege_1)
                    if (borderPrivilege != null) {
                        missingHealthSmartId = R.id.btn_to_event_subscription
                        val btnToEventSubscription =
                            ViewBindings.findChildViewById<View>(healthSmartView, R.id.btn_to_event_subscription) as Button?
                        if (btnToEventSubscription != null) {
                            missingHealthSmartId = R.id.ic_privilege
                            val icPrivilege = ViewBindings.findChildViewById<View>(healthSmartView, R.id.ic_privilege) as ImageView?
                            if (icPrivilege != null) {
                                missingHealthSmartId = R.id.note_privilege_1_1
                                val notePrivilege11 = ViewBindings.findChildViewById<View>(healthSmartView, R.id.note_privilege_1_1) as TextView?
                                if (notePrivilege11 != null) {
                                    missingHealthSmartId = R.id.note_privilege_1_2
                                    val notePrivilege12 =
                                        ViewBindings.findChildViewById<View>(healthSmartView, R.id.note_privilege_1_2) as TextView?
                                    if (notePrivilege12 != null) {
                                        missingHealthSmartId = R.id.title_smart
                                        val titleSmart = ViewBindings.findChildViewById<View>(healthSmartView, R.id.title_smart) as TextView?
                                        if (titleSmart != null) {
                                            // Built only after all six children are found; the
                                            // panel root is cast to LinearLayout, so a different
                                            // root type fails with ClassCastException.
                                            val containerHealthSmart = PrivilegeBinding(
                                                healthSmartView as LinearLayout, borderPrivilege,
                                                btnToEventSubscription, icPrivilege, notePrivilege11,
                                                notePrivilege12, titleSmart
                                            )
                                            // With the privileges panel complete, top-level
                                            // tracking moves on to the join panel.
                                            missingId = R.id.container_not_joined
                                            val notJoinedView = ViewBindings.findChildViewById<View>(view, R.id.container_not_joined)
                                            if (notJoinedView != null) {
                                                var missingNotJoinedId = R.id.banner
                                                val banner = ViewBindings.findChildViewById<View>(notJoinedView, R.id.banner) as ImageView?
                                                if (banner != null) {
                                                    missingNotJoinedId = R.id.btn_input_number
                                                    val btnInputNumber =
                                                        ViewBindings.findChildViewById<View>(notJoinedView, R.id.btn_input_number) as Button?
                                                    if (btnInputNumber != null) {
                                                        missingNotJoinedId = R.id.elevation_container
                                                        val elevationContainer = ViewBindings.findChildViewById<View>(
                                                            notJoinedView,
                                                            R.id.elevation_container
                                                        ) as ConstraintLayout?
                                                        if (elevationContainer != null) {
                                                            missingNotJoinedId = R.id.note
                                                            val note = ViewBindings.findChildViewById<View>(notJoinedView, R.id.note) as ImageView?
                                                            if (note != null) {
                                                                // Needs all four children; the panel root is cast to
                                                                // ConstraintLayout.
                                                                val containerNotJoined = NotJoinedBinding(
                                                                    notJoinedView as ConstraintLayout, banner,
                                                                    btnInputNumber, elevationContainer, note
                                                                )
                                                                missingId = R.id.label_status
                                                                val labelStatus =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.label_status) as TextView?
                                                                if (labelStatus != null) {
                                                                    // The root is cast before status is looked up and is
                                                                    // passed twice to SubscriptionBinding.
                                                                    val root = view as ConstraintLayout
                                                                    missingId = R.id.status
                                                                    val status = ViewBindings.findChildViewById<View>(view, R.id.status) as TextView?
                                                                    if (status != null) {
                                                                        binding = SubscriptionBinding(
                                                                            root, commonContainer, subscriptionContainer,
                                                                            containerHealthSmart, containerNotJoined,
                                                                            labelStatus, root, status
                                                                        )
                                                                        // This is the only normal exit; every other path
                                                                        // ends in a throw.
                                                                        return root
                                                                    }
                                                                }
                                                                // Reached when label_status or status is missing,
                                                                // and missingId names which one.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: " +
                                                                        view.resources.getResourceName(missingId)
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when the join panel exists but one of its
                                                // children is missing; the name comes from that
                                                // panel's own tracker.
                                                throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        notJoinedView.resources.getResourceName(missingNotJoinedId)
                                                )
                                            }
                                            // Reached when container_not_joined itself is missing.
                                            throw NullPointerException(
                                                "Missing required view with ID: " +
                                                    view.resources.getResourceName(missingId)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the privileges panel exists but one of its children is missing.
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            healthSmartView.resources.getResourceName(missingHealthSmartId)
                    )
                }
            }
        }
        // Reached when common_container, container or container_health_smart is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // The HUD is dismissed before the view goes away so its dialog does not outlive it, and
        // binding is cleared only after super has finished.
        progressHud?.dismiss()
        progressHud = null
        super.onDestroyView()
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry goes through refresh, so it repeats the same check on login.
        this.planAdapter = FriendCodeNavigator().apply {
            setListener(object : FriendCodeNavigator.Listener {
                override fun onRetry() {
                    this@SubscriptionFragment.refresh()
                }

                override fun onLogin() {
                    LoginActivity.start(this@SubscriptionFragment)
                }
            })
        }
        // This is the same branch as in refresh and onActivityResult: a logged-in user loads the
        // subscription, and anyone else gets the login-required event.
        if (viewModel.session.isLoggedIn()) {
            viewModel.loadSubscription()
        } else {
            triggerEvent(viewModel.loginRequiredEvent)
        }
        // Observers are registered only while a context is available; each gets this fragment, and
        // the numbers passed reach them unchanged.
        context?.let { fragmentContext ->
            viewModel.loadingEvent.observeEvent(viewLifecycleOwner, ContextObserver(this, fragmentContext, 1))
            viewModel.statusEvent.observeEvent(viewLifecycleOwner, FriendCodeStatusObserver(this, 27))
            viewModel.errorEvent.observe(viewLifecycleOwner, ContextEventObserver(this, fragmentContext, 2))
            viewModel.conversionEvent.observe(viewLifecycleOwner, SleepDetailObserver7(this, 6))
            viewModel.pointEvent.observe(viewLifecycleOwner, ContextDataObserver(this, fragmentContext, 1))
            viewModel.userEvent.observeEvent(viewLifecycleOwner, RankingErrorObserver(this, 6))
            viewModel.loginRequiredEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver10(this, 8))
            // Results posted under the "INPUT_RESULT" key go to InputResultCallback for this
            // fragment.
            observeFragmentResult(this, viewLifecycleOwner, "INPUT_RESULT", InputResultCallback(this))
            viewModel.inviteLoadingEvent.observeEvent(viewLifecycleOwner, RankingStateObserver(this, 8))
            viewModel.inviteErrorEvent.observeEvent(viewLifecycleOwner, SleepDetailObserver9(this, 6))
        }

        // Click listeners are set only when binding exists; the code button navigates to the
        // subscriptionInputFragment destination.
        binding?.let { safeBinding ->
            safeBinding.containerHealthSmart.btnToEventSubscription.setOnClickListener(
                HealthMarkAppropriateWeightClickListener(this, 10)
            )
            safeBinding.containerNotJoined.btnInputNumber.setOnClickListener {
                findNavController().navigate(R.id.subscriptionInputFragment)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for request code 5 with RESULT_OK, so a cancelled login leaves the screen
        // unchanged.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (viewModel.session.isLoggedIn()) {
                viewModel.loadSubscription()
            } else {
                triggerEvent(viewModel.loginRequiredEvent)
            }
        }
    }

    /** Loads the subscription again, or asks for login first. */
    fun refresh() {
        if (viewModel.session.isLoggedIn()) viewModel.loadSubscription() else triggerEvent(viewModel.loginRequiredEvent)
    }

    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        // A local copy gives every branch the same binding for this call, and it is null once the
        // view is destroyed.
        val binding = binding
        // A source class that matches no branch falls through and nothing happens.
        when (source) {
            // Loading.
            ContextObserver::class.java -> if (value == true) {
                // The existing HUD is reused; true shows it, and any other value, including false
                // or null, dismisses it.
                progressHud = progressHud ?: KProgressHUD.create(requireContext())
                progressHud?.show()
            } else {
                progressHud?.dismiss()
            }
            // The plan held: its name, and the privileges of a member or the way to join.
            FriendCodeStatusObserver::class.java -> (value as? PartnerSubscriptionUserPlan)?.let { plan ->
                val joined = plan.plan_type != null
                // A missing label shows empty text; joined means plan_type is not null, so exactly
                // one of the two panels is visible; a value of another type is ignored.
                binding?.status?.text = plan.label_name.orEmpty()
                binding?.containerHealthSmart?.root?.visibility = if (joined) View.VISIBLE else View.GONE
                binding?.containerNotJoined?.root?.visibility = if (joined) View.GONE else View.VISIBLE
            }
            // Any non-null error shows the generic error toast; null is ignored.
            ContextEventObserver::class.java -> if (value != null) {
                Toast.makeText(requireContext(), R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
            }
            // The smart plan's banner opens its page.
            ContextDataObserver::class.java -> (value as? SubscriptionBanner)?.let { banner ->
                binding?.containerNotJoined?.banner?.loadImage(banner.banner)
                // The click handler is replaced each time a banner arrives; a null link makes the
                // click do nothing.
                binding?.containerNotJoined?.banner?.setOnClickListener {
                    banner.link?.let { UiHelper.openUri(requireContext(), android.net.Uri.parse(it)) }
                }
            }
            // Does nothing while planAdapter is null.
            SleepDetailObserver10::class.java -> planAdapter?.navigateToLogin(true)
            // The events of the subscription.
            HealthMarkAppropriateWeightClickListener::class.java -> UiHelper.openUri(
                requireContext(),
                android.net.Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(R.string.event_search_page))
            )
        }
    }
}
