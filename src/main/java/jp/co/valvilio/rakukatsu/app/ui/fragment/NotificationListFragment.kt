/*
 * Shows a notification screen with important, deal and normal lists, a login prompt, two category
 * buttons, a child PitariFragment and an ad area, fed by a screen view model and a shared view
 * model. onCreate asks the shared view model to load deal and notification settings. onCreateView
 * inflates the layout and builds the binding by hand. onViewCreated adds the child fragment, wires
 * adapters, click listeners and LiveData observers, then starts the notification load. A login
 * activity launched with request code 5 reports back to onActivityResult, and a successful result
 * reloads settings and the list.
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

import databinding.NotificationListBinding

import util.MissingFieldHelper

import pitari.PitariLayoutBinding

import adapter.NotificationAdapter
import adapter.NotificationItemAdapter

import ui.BaseFragment2
import ui.DealNotificationClickListener
import ui.ImportantNotificationClickListener
import ui.LoadErrorObserver
import ui.NormalNotificationClickListener
import ui.NotificationNavDirections
import ui.NotificationSettingsObserver
import ui.PitariFragment

import listener.DealButtonClickListener
import listener.DealCategoriesObserver
import listener.DealNotificationsObserver
import listener.DealPinObserver
import listener.DealSettingsObserver
import listener.DealSettingsUpdatedObserver
import listener.DealUnreadCountObserver
import listener.ImportantNotificationsObserver
import listener.LoadingObserver
import listener.LoginRequiredObserver
import listener.NormalNotificationsObserver
import listener.NormalPinObserver
import listener.NormalUnreadCountObserver
import listener.NotificationButtonClickListener
import listener.NotificationCategoriesObserver
import listener.NotificationSettingsUpdatedObserver
import listener.SelectedTabObserver
import listener.SettingsErrorObserver

import viewmodel.NotificationListViewModel
import viewmodel.SharedNotificationViewModel

import app.model.AnalyticsTracker

/**
 * The layout ID passed to BaseFragment2 is the same one that onCreateView below inflates itself
 * and returns.
 */
class NotificationListFragment : BaseFragment2(R.layout.fragment_notification_list) {

    val viewModel: NotificationListViewModel by viewModel()
    /**
     * Koin resolves this lazily from the ViewModelStoreOwner of the nav_graph_notification
     * navigation graph, so every destination in that graph shares one instance. findNavController
     * needs the fragment to be attached to a NavHost, so the first access must come after
     * attachment, as it does in onCreate.
     */
    private val sharedViewModel: SharedNotificationViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_notification))
    })
    private val tracker: AnalyticsTracker by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView. It is null outside the view's lifetime, so
     * callers must handle null, as onViewCreated does with binding?.run.
     */
    var binding: NotificationListBinding? = null

    /**
     * A new adapter is created on every onViewCreated and attached to its RecyclerView. These
     * fields stay null until the first view exists.
     */
    var importantNotificationAdapter: NotificationAdapter? = null
    var dealNotificationAdapter: NotificationItemAdapter? = null
    var normalNotificationAdapter: NotificationItemAdapter? = null

    override fun getScreenTitle(): String = App.getContext().getString(R.string.notification_list_title)

    override fun getPageViewModel() = viewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only builds the directions object from id and type; the caller performs any navigation.
     */
    fun createNotificationDirections(id: Int, type: String): NavDirections = NotificationNavDirections(id, type)

    /**
     * Exposes the private lazy sharedViewModel under the JVM method name
     * sharedNotificationViewModel.
     */
    @JvmName("sharedNotificationViewModel")
    fun getSharedViewModel(): SharedNotificationViewModel = sharedViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload when the activity started with request code 5 finishes successfully
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Settings are reloaded first, then loginRequired is set to false and loadErrorEvent
            // is passed to MissingFieldHelper.clear before notifications are reloaded. A cancelled
            // login or any other request code changes nothing.
            getSharedViewModel().loadDealSettings()
            getSharedViewModel().loadNotificationSettings()
            val listViewModel = viewModel
            listViewModel.loginRequired.value = false
            MissingFieldHelper.clear(listViewModel.loadErrorEvent)
            listViewModel.loadNotifications()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These loads sit in onCreate, so they run once per fragment instance. Recreating the
        // view, for example on returning from the back stack, does not repeat them.
        getSharedViewModel().loadDealSettings()
        getSharedViewModel().loadNotificationSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_notification_list, container, false)

        // Looks up a required child view and fails with the resource name of a missing ID
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws as soon as the layout lacks the ID, and each cast throws if the view
        // type differs. A layout edit therefore fails here instead of later inside an observer.
        val adManagerAdViewArea = requireChild(R.id.adManagerAdViewArea) as ConstraintLayout
        val adManagerBottomAdView = requireChild(R.id.adManagerBottomAdView) as AdManagerAdView
        val dealNotificationButton = requireChild(R.id.dealNotificationButton) as Button
        val dealNotificationList = requireChild(R.id.dealNotificationList) as RecyclerView
        val dealNotificationListArea = requireChild(R.id.dealNotificationListArea) as ConstraintLayout
        val dealNotificationPin = requireChild(R.id.dealNotificationPin) as TextView
        // fragment_pitari is bound through its own binding class, not cast to a single view type.
        val fragmentPitari = PitariLayoutBinding.bind(requireChild(R.id.fragment_pitari))
        val importantNotificationArea = requireChild(R.id.importantNotificationArea) as ConstraintLayout
        val importantNotificationList = requireChild(R.id.importantNotificationList) as RecyclerView
        val importantNotificationTitle = requireChild(R.id.importantNotificationTitle) as TextView
        val listArea = requireChild(R.id.listArea) as ConstraintLayout
        val loginButton = requireChild(R.id.loginButton) as Button
        val loginDescription = requireChild(R.id.loginDescription) as TextView
        val normalNotificationList = requireChild(R.id.normalNotificationList) as RecyclerView
        val normalNotificationListArea = requireChild(R.id.normalNotificationListArea) as ConstraintLayout
        val normalNotificationPin = requireChild(R.id.normalNotificationPin) as TextView
        val notificationButton = requireChild(R.id.notificationButton) as Button
        val notificationButtonArea = requireChild(R.id.notificationButtonArea) as ConstraintLayout
        val notificationButtonTypeArea = requireChild(R.id.notificationButtonTypeArea) as ConstraintLayout
        val notificationListArea = requireChild(R.id.notificationListArea) as ConstraintLayout
        val unLoggedInNotificationListArea = requireChild(R.id.unLoggedInNotificationListArea) as ConstraintLayout

        // Assumes the layout's top element is a ConstraintLayout.
        val root = view as ConstraintLayout
        // Arguments are matched by position. Many share the type ConstraintLayout, TextView or
        // Button, so swapping two would still compile but wire the wrong views.
        binding = NotificationListBinding(
            root, adManagerAdViewArea, adManagerBottomAdView, dealNotificationButton,
            dealNotificationList, dealNotificationListArea, dealNotificationPin, fragmentPitari,
            importantNotificationArea, importantNotificationList, importantNotificationTitle, listArea,
            loginButton, loginDescription, normalNotificationList, normalNotificationListArea,
            normalNotificationPin, notificationButton, notificationButtonArea, notificationButtonTypeArea,
            notificationListArea, unLoggedInNotificationListArea
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding's view references once the view is destroyed, while the fragment
        // itself may live on in the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen view on every resume, including the return from the login activity.
        tracker.trackScreen(this, "2.4.1_notification_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shouldFetchAndActivate = false
        val containerViewId = R.id.pitariView
        // The tag check stops a second PitariFragment from being added when the view is recreated
        // or when the child fragment manager restores the existing one.
        if (childFragmentManager.findFragmentByTag(PitariFragment::class.java.simpleName) == null) {
            val fragmentManager = childFragmentManager
            val fragment: Fragment = PitariFragment()
            fragment.arguments = bundleOf("BUNDLE_KEY_SHOULD_FETCH_AND_ACTIVATE" to shouldFetchAndActivate)
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerViewId, fragment, PitariFragment::class.java.simpleName)
            transaction.commit()
        }
        // Each adapter gets a click listener built around this fragment.
        importantNotificationAdapter = NotificationAdapter(
            requireContext(),
            ImportantNotificationClickListener(this)
        )
        dealNotificationAdapter = NotificationItemAdapter(
            requireContext(),
            DealNotificationClickListener(this)
        )
        normalNotificationAdapter = NotificationItemAdapter(
            requireContext(),
            NormalNotificationClickListener(this)
        )
        binding?.run {
            // Each list gets its own vertical LinearLayoutManager before its adapter is attached.
            importantNotificationList.layoutManager = LinearLayoutManager(context)
            dealNotificationList.layoutManager = LinearLayoutManager(context)
            normalNotificationList.layoutManager = LinearLayoutManager(context)
            importantNotificationList.adapter = importantNotificationAdapter
            dealNotificationList.adapter = dealNotificationAdapter
            normalNotificationList.adapter = normalNotificationAdapter
        }
        binding?.run {
            dealNotificationButton.setOnClickListener(DealButtonClickListener(this@NotificationListFragment, 11))
            notificationButton.setOnClickListener(NotificationButtonClickListener(this@NotificationListFragment, 11))
        }
        // The flag is read once per view creation. A change only affects whether the category
        // observers below are registered the next time the view is created.
        val isCategoryEnabled = viewModel.featureFlags.isCategoryEnabled()
        val listViewModel = viewModel
        // Copied to a local val so Kotlin can smart-cast it to non-null inside the if.
        val binding = this.binding
        if (binding != null) {
            // Launches the login activity for a result with code 5, the same code onActivityResult
            // checks.
            binding.loginButton?.setOnClickListener {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
                startActivityForResult(intent, 5)
            }
        }
        // Every observer is tied to viewLifecycleOwner. Each is removed when the view is
        // destroyed, so registering again in the next onViewCreated does not stack duplicates.
        listViewModel.importantNotifications.observeEvent(viewLifecycleOwner, ImportantNotificationsObserver(this, 21))
        listViewModel.normalNotifications.observeEvent(viewLifecycleOwner, NormalNotificationsObserver(this, 25))
        listViewModel.loginRequired.observe(viewLifecycleOwner, LoginRequiredObserver(this, 27))
        listViewModel.isLoading.observe(viewLifecycleOwner, LoadingObserver(this, 23))
        listViewModel.dealNotifications.observeEvent(viewLifecycleOwner, DealNotificationsObserver(this, 22))
        listViewModel.normalUnreadCount.observe(viewLifecycleOwner, NormalUnreadCountObserver(this, 26))
        listViewModel.dealUnreadCount.observe(viewLifecycleOwner, DealUnreadCountObserver(this, 28))
        listViewModel.selectedTab.observe(viewLifecycleOwner, SelectedTabObserver(this, 29))
        listViewModel.loadErrorEvent.observeEvent(viewLifecycleOwner, LoadErrorObserver(this, 0))
        // Observers on the shared view model receive the settings that onCreate and
        // onActivityResult request.
        val shared = getSharedViewModel()
        shared.dealSettings.observe(viewLifecycleOwner, DealSettingsObserver(this, 29))
        shared.notificationSettings.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 0))
        shared.settingsErrorEvent.observeEvent(viewLifecycleOwner, SettingsErrorObserver(this, 29))
        shared.dealSettingsUpdated.observe(viewLifecycleOwner, DealSettingsUpdatedObserver(this, 22))
        shared.notificationSettingsUpdated.observe(viewLifecycleOwner, NotificationSettingsUpdatedObserver(this, 22))
        // Category observers exist only while the category feature flag was enabled at view
        // creation.
        if (isCategoryEnabled) {
            shared.dealCategories().observe(viewLifecycleOwner, DealCategoriesObserver(this, 23))
            shared.notificationCategories().observe(viewLifecycleOwner, NotificationCategoriesObserver(this, 22))
        }
        shared.dealPinVisible.observe(viewLifecycleOwner, DealPinObserver(this, 22))
        shared.normalPinVisible.observe(viewLifecycleOwner, NormalPinObserver(this, 24))
        // The load is requested only after every observer is in place. Unlike the settings loads
        // in onCreate, it runs again on every view creation.
        viewModel.loadNotifications()
    }
}
