package jp.co.valvilio.rakukatsu.app.ui.fragment

import app.model.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import bindings.FragmentHeartRateDetailBinding
import clicks.ClickExtensions
import com.google.android.gms.ads.admanager.AdManagerAdView
import coroutines.CoroutineBuildersKt
import extensions.KoinContext
import fragments.BaseFragment2
import fragments.HeartRateDetailArgs
import fragments.OkClickHandler
import injection.KoinScopeHelper
import jp.co.valvilio.senior.app.R
import listeners.CloseObserver
import listeners.ConfirmObserver
import listeners.DateObserver
import listeners.DeleteClickListener
import listeners.DeleteObserver
import listeners.EditDateClickListener
import listeners.EditTimeClickListener
import listeners.ErrorObserver
import listeners.LoadingObserver
import listeners.OkEnabledObserver
import listeners.PickerObserver
import listeners.SaveObserver
import listeners.ScrollObserver
import listeners.SelectedDateObserver
import listeners.TimeObserver
import listeners.TitleObserver
import listeners.ToastObserver
import parameters.Parameters
import viewmodels.BaseViewModel
import viewmodels.HeartRateDateInputViewModel
import viewmodels.HeartRateInputViewModel
import viewmodels.LoadDetailsAction
import viewmodels.SyncAction

class HeartRateDetailFragment : BaseFragment2() {

    var binding: FragmentHeartRateDetailBinding? = null

    val args by NavArgsLazy(HeartRateDetailArgs::class) {
        // Missing arguments are a hard failure rather than a default value.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Scoped to the nav_graph_heart_rate_input back stack entry, so fragments in that graph share
     * one instance. It is built from args.heartRate, so the arguments must be present on first
     * access.
     */
    val dateViewModel: HeartRateDateInputViewModel by lazy {
        KoinScopeHelper.getViewModel(
            this,
            HeartRateDateInputViewModel::class,
            null,
            { KoinContext.findNavController(this).getViewModelStoreOwner(R.id.nav_graph_heart_rate_input) },
            { Parameters.of(args.heartRate) }
        )
    }

    /**
     * Scoped to nav_graph_health, so it can outlive the heart-rate input graph.
     */
    val inputViewModel: HeartRateInputViewModel by lazy {
        KoinScopeHelper.getViewModel(
            this,
            HeartRateInputViewModel::class,
            null,
            { KoinContext.findNavController(this).getViewModelStoreOwner(R.id.nav_graph_health) },
            null
        )
    }

    val analytics: AnalyticsTracker by lazy {
        KoinContext.getKoin(this).rootScope.get(AnalyticsTracker::class, null, null)
    }

    override val viewModel: BaseViewModel
        get() = dateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = dateViewModel
        // Runs once per fragment instance, not per view. Being in viewModelScope, it keeps running
        // after the view is destroyed.
        CoroutineBuildersKt.launch(model.viewModelScope, block = SyncAction(model, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_heart_rate_detail, container, false)
        // Set to each id before its lookup, so when the run block exits early it still holds the
        // id that failed.
        var missingId = R.id.adManagerAdView
        // Looks up every view of the layout; the first one missing leaves its id in missingId.
        run {
            val adManagerAdView = ViewBindings.findChildViewById<View>(view, missingId) as AdManagerAdView? ?: return@run
            missingId = R.id.btn_edit_date
            val btnEditDate = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@run
            missingId = R.id.btn_edit_heart_rate
            val btnEditHeartRate = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@run
            missingId = R.id.btn_edit_time
            val btnEditTime = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@run
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, missingId) as ScrollView? ?: return@run
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.delete_button
            val deleteButton = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@run
            missingId = R.id.heart_rate
            val heartRate = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.heart_rate_empty
            val heartRateEmpty = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.label_date
            val labelDate = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.label_heart_rate
            val labelHeartRate = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.label_time
            val labelTime = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.message
            val message = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.ok_button
            val okButton = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@run
            missingId = com.appboy.R.id.time
            val time = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.time_empty
            val timeEmpty = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as Toolbar? ?: return@run
            missingId = R.id.toolbarTitleView
            val toolbarTitleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.unit_heart_rate
            val unitHeartRate = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            // The layout root must be a ConstraintLayout; any other root type fails this cast with
            // a ClassCastException.
            val root = view as ConstraintLayout
            binding = FragmentHeartRateDetailBinding(
                root, adManagerAdView, btnEditDate, btnEditHeartRate,
                btnEditTime, content, date, deleteButton, heartRate,
                heartRateEmpty, labelDate, labelHeartRate, labelTime, message,
                okButton, time, timeEmpty, toolbar,
                toolbarTitleView, unitHeartRate
            )
            return root
        }
        // Reached only when a lookup returned null; missingId then holds the id of that first
        // missing view, so the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. Every later use goes through binding?,
        // so it does nothing until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        analytics.trackScreen(this, "1.11.2_heartbeat_confirmed_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a heart rate that already has an id can be deleted, so a new entry hides the
        // button.
        binding?.deleteButton?.isVisible = args.heartRate.id != null

        // Tied to viewLifecycleOwner, so these observers detach in onDestroyView and are
        // registered again each time a view is created.
        dateViewModel.onOkEnabled.observe(viewLifecycleOwner, OkEnabledObserver(this, 18))
        dateViewModel.date.observe(viewLifecycleOwner, DateObserver(this, 20))
        dateViewModel.time.observe(viewLifecycleOwner, TimeObserver(this, 18))
        dateViewModel.loadingEvent.observeEvent(viewLifecycleOwner, LoadingObserver(this, 16))
        dateViewModel.deleteEvent.observeEvent(viewLifecycleOwner, DeleteObserver(this, 20))
        dateViewModel.toastEvent.observeEvent(viewLifecycleOwner, ToastObserver(this, 23))
        dateViewModel.errorMessage.observe(viewLifecycleOwner, ErrorObserver(this, 19))
        dateViewModel.confirmEvent.observeEvent(viewLifecycleOwner, ConfirmObserver(this, 20))
        dateViewModel.closeEvent.observeEvent(viewLifecycleOwner, CloseObserver(this, 22))
        dateViewModel.saveEvent.observeEvent(viewLifecycleOwner, SaveObserver(this, 22))
        dateViewModel.titleEvent.observeEvent(viewLifecycleOwner, TitleObserver(this, 16))
        dateViewModel.scrollEvent.observeEvent(viewLifecycleOwner, ScrollObserver(this, 17))
        dateViewModel.selectedDate.observe(viewLifecycleOwner, SelectedDateObserver(this, 18))
        dateViewModel.pickerEvent.observeEvent(viewLifecycleOwner, PickerObserver(this, 18))

        binding?.let {
            it.btnEditDate.setOnClickListener(EditDateClickListener(this, 7))
            it.btnEditTime.setOnClickListener(EditTimeClickListener(this, 5))
            it.btnEditHeartRate.setOnClickListener(com.braze.ui.inappmessage.views.a_2(this, 5))
            ClickExtensions.setOnClick(it.okButton, OkClickHandler(this))
            it.deleteButton.setOnClickListener(DeleteClickListener(this, 7))
        }
        val model = dateViewModel
        // Launched after the observers are registered, so values it emits reach this view. It runs
        // again each time the view is recreated.
        CoroutineBuildersKt.launch(model.viewModelScope, block = LoadDetailsAction(model, null))
    }

    fun updateOkButton() {
        // Both date and time must be set. With one of them null, OK stays disabled.
        binding?.okButton?.isEnabled =
            dateViewModel.date.value != null && dateViewModel.time.value != null
    }
}
