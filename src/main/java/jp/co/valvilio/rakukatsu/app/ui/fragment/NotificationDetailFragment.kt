/*
 * Shows one notification's detail screen, building its view binding by hand and filling it from a
 * view model that is keyed by the notification id and type taken from the navigation arguments.
 * onCreateView looks up every child view and fails fast if one is absent, onViewCreated wires the
 * button and the observers and then triggers load(), and onDestroyView drops the binding. The view
 * model drives the screen through observed values: text, ad requests, visibility flags,
 * navigation, toasts and a deeplink intent. The deeplink activity is started with request code 5,
 * and a successful result with that code reloads the detail.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.admanager.AdManagerAdView

import databinding.FragmentNotificationDetailBinding

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.NotificationDetailParams
import jp.co.valvilio.senior.app.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ui.BaseFragment
import ui.FriendCodeNavigator
import ui.NotificationDetailFragmentArgs
import ui.NotificationDetailListener

import app.model.AnalyticsTracker

import viewmodel.BaseViewModel
import viewmodel.NotificationDetailViewModel
import viewmodel.NotificationSharedViewModel

/**
 * Owns the binding between onCreateView and onDestroyView; every view access goes through
 * binding?. so late observer callbacks after the view is gone do nothing.
 */
class NotificationDetailFragment :
    BaseFragment(R.layout.fragment_notification_detail) {

    // Fragment Navigation Section
    ////////////////////////////

    private val navArgs by navArgs<NotificationDetailFragmentArgs>()

    /**
     * Built lazily on first access, so navArgs must already be available; the id and type are
     * passed once, as NotificationDetailParams, when the view model is created.
     */
    private val viewModel by viewModel<NotificationDetailViewModel> {
        parametersOf(
            NotificationDetailParams(
                navArgs.notificationId,
                navArgs.notificationType
            )
        )
    }

    // Scoped to the notification navigation graph
    private val navController by sharedViewModel<NotificationSharedViewModel>(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_notification)) }
    )

    // Factory Section
    ////////////////////////////

    private val analytics: AnalyticsTracker by inject()

    // View Binding Section
    ///////////////////////////

    private var binding: FragmentNotificationDetailBinding? = null
    /**
     * Assigned in onViewCreated, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FriendCodeNavigator

    /**
     * Returns the same NotificationDetailViewModel instance, exposed as its BaseViewModel type.
     */
    fun getBaseViewModel(): BaseViewModel {
        return viewModelInstance()
    }

    // Helper Section
    ////////////////////////////

    override fun getTitle() = App.getContext().getString(R.string.notification_detail_title)
    fun viewModelInstance() = viewModel

    // Lifecycle Section
    ///////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 5 matches the request code used when the deeplink intent is launched in
        // onViewCreated; other codes and non-OK results are ignored.
        if(requestCode == 5) {
            viewModelInstance().apply {
                if(resultCode == Activity.RESULT_OK) {
                    apply {
                        load()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment container attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_notification_detail, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.adManagerAdViewArea
        // Each lookup sets missingId before it runs, so when a view is absent, return@bind leaves
        // the block with missingId naming that view; for example, if deeplinkButton is not found,
        // missingId is already R.id.deeplinkButton.
        run bind@{
            val adManagerAdViewArea =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.adManagerAdViewArea) ?: return@bind
            missingId = R.id.adManagerTopAdView
            val adManagerTopAdView =
                ViewBindings.findChildViewById<AdManagerAdView>(view, R.id.adManagerTopAdView) ?: return@bind
            missingId = R.id.deeplinkButton
            val deeplinkButton =
                ViewBindings.findChildViewById<Button>(view, R.id.deeplinkButton) ?: return@bind
            missingId = R.id.description
            val description =
                ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: return@bind
            missingId = R.id.formattedDate
            val formattedDate =
                ViewBindings.findChildViewById<TextView>(view, R.id.formattedDate) ?: return@bind
            missingId = R.id.iconType
            val iconType =
                ViewBindings.findChildViewById<TextView>(view, R.id.iconType) ?: return@bind
            missingId = R.id.notificationDetail
            val notificationDetail =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.notificationDetail) ?: return@bind
            missingId = R.id.notificationDetailArea
            val notificationDetailArea =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.notificationDetailArea) ?: return@bind
            missingId = R.id.notificationDetailHeaderArea
            val notificationDetailHeaderArea =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.notificationDetailHeaderArea) ?: return@bind
            missingId = R.id.scrollArea
            val scrollArea =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scrollArea) ?: return@bind
            missingId = R.id.title
            val title =
                ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: return@bind
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = FragmentNotificationDetailBinding(
                root,
                adManagerAdViewArea,
                adManagerTopAdView,
                deeplinkButton,
                description,
                formattedDate,
                iconType,
                notificationDetail,
                notificationDetailArea,
                notificationDetailHeaderArea,
                scrollArea,
                title
            )
            return root
        }
        // Reached only when a lookup returned null, since the successful path returns root from
        // inside the block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, while the fragment instance
        // itself may live on in the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the deeplink activity logs the screen again with
        // the same id and type.
        analytics.logScreen(
            this,
            "2.4.2_notification_detail_screen", mapOf(
                getString(R.string.notification_id_parameter) to (navArgs.notificationId),
                getString(R.string.notification_type_parameter) to (navArgs.notificationType)
            ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener receives this fragment, so the navigator can call back into it.
        adapter = FriendCodeNavigator().apply {
            setListener(NotificationDetailListener(this@NotificationDetailFragment))
        }
        // The click only asks the view model; the resulting intent comes back through
        // deeplinkIntent below.
        binding?.deeplinkButton?.setOnClickListener { viewModelInstance().openDeeplink() }

        viewModelInstance().apply {

            // Observers use viewLifecycleOwner so they are tied to this view instance and not to
            // the longer-lived fragment.
            notificationDetail.observe(viewLifecycleOwner, { detail ->
                binding?.apply {
                    title.text = detail.title
                    description.text = detail.description
                    formattedDate.text = detail.formattedDate
                    iconType.text = detail.iconType
                }
            })
            // The request code 5 here is what onActivityResult checks to decide on a reload.
            deeplinkIntent.observeEvent(viewLifecycleOwner, {
                startActivityForResult(it, 5)
            })
            adRequest.observe(viewLifecycleOwner, {
                binding?.adManagerTopAdView?.loadAd(it)
            })
            navigateUp.observeEvent(viewLifecycleOwner, {
                findNavController().navigateUp()
            })
            navigation.observeEvent(viewLifecycleOwner, {
                findNavController().navigate(it)
            })
            // isVisible toggles between VISIBLE and GONE, so a hidden ad area takes no layout
            // space.
            adVisible.observe(viewLifecycleOwner, {
                binding?.adManagerAdViewArea?.isVisible = it
            })
            deeplinkVisible.observe(viewLifecycleOwner, {
                binding?.deeplinkButton?.isVisible = it
            })
            errorMessage.observeEvent(viewLifecycleOwner, {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            })
            scrollToTop.observeEvent(viewLifecycleOwner, {
                binding?.scrollArea?.scrollTo(0, 0)
            })
            deeplinkText.observeEvent(viewLifecycleOwner, {
                binding?.deeplinkButton?.text = it
            })
        }

        // Called after every observer is registered, so values that load() produces are delivered
        // to this view.
        viewModelInstance().load()
    }
}
