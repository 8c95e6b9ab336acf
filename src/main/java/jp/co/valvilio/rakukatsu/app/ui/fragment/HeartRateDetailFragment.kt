/*
 * Shows one heart-rate record's date, time and value, opens separate screens to edit each field,
 * and saves or deletes the record after a confirmation dialog. The record lives in dateViewModel,
 * which is scoped to the heart-rate input navigation graph and so outlives this fragment's view.
 * This fragment only renders its LiveData values and forwards clicks to it. After a save or
 * delete, the wider health-graph view model is refreshed and the whole input graph is popped. The
 * view binding is built by hand in onCreateView, observers are registered in onViewCreated, and
 * only then are the details loaded.
 */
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import bindings.FragmentHeartRateDetailBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.kaopiz.kprogresshud.KProgressHUD
import fragments.BaseFragment2
import fragments.HeartRateDetailArgs
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.DateTimeFormatter
import yg.BaseViewModel
import yg.HeartRateDateInputViewModel
import yg.HeartRateInputViewModel

class HeartRateDetailFragment : BaseFragment2() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so a
     * callback that arrives while no view exists changes nothing.
     */
    var binding: FragmentHeartRateDetailBinding? = null

    /**
     * Parsed lazily on first access; a fragment created without an arguments bundle throws
     * IllegalStateException at that point, not at construction.
     */
    val args by NavArgsLazy(HeartRateDetailArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The store owner is the back-stack entry of nav_graph_heart_rate_input, so one instance lives
     * as long as that graph does. args.heartRate only feeds the instance created the first time.
     * findNavController needs the fragment to be inside a NavHost, which onCreate is the first to
     * require.
     */
    val dateViewModel: HeartRateDateInputViewModel by lazy {
        getViewModel<HeartRateDateInputViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_heart_rate_input)) },
            parameters = { parametersOf(args.heartRate) }
        )
    }

    /**
     * Scoped to nav_graph_health, which encloses the input graph, so this instance survives the
     * pop after saving or deleting and can reload the data behind it.
     */
    val inputViewModel: HeartRateInputViewModel by lazy {
        getViewModel<HeartRateInputViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health)) },
            parameters = { parametersOf(null) }
        )
    }

    val analytics: AnalyticsTracker by lazy {
        getKoin().get<AnalyticsTracker>()
    }

    /**
     * Gives the base class dateViewModel as this screen's view model.
     */
    override fun getViewModel(): BaseViewModel = dateViewModel

    /**
     * Created on the first loading=true event, then reused; dismissed and dropped together with
     * the view.
     */
    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view.
        dateViewModel.sync()
    }

    /**
     * Binds the views by hand. Each lookup first stores its id in missingId, so a null result
     * leaves the id that failed. For example, if btn_edit_time is absent, run exits there and the
     * exception names that resource. A view found with the wrong type fails its cast with
     * ClassCastException instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_heart_rate_detail, container, false)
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
            missingId = R.id.time
            val time = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.time_empty
            val timeEmpty = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as Toolbar? ?: return@run
            missingId = R.id.toolbarTitleView
            val toolbarTitleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.unit_heart_rate
            val unitHeartRate = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            // Assumes the layout's root is a ConstraintLayout; any other root type throws here.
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the destroyed view from being held while the fragment
        // itself stays on the back stack, as it does under the edit screens.
        binding = null
        progressHud?.dismiss()
        progressHud = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from an edit screen logs the screen again.
        analytics.trackScreen(this, "1.11.2_heartbeat_confirmed_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a record that already has an id can be deleted; for a new record the button stays
        // hidden.
        binding?.deleteButton?.isVisible = args.heartRate.id != null

        // The emitted value is ignored; updateOkButton reads date and time directly.
        dateViewModel.onOkEnabled.observe(viewLifecycleOwner) { updateOkButton() }
        dateViewModel.date.observe(viewLifecycleOwner) {
            // Month and day are not zero-padded, and a null date shows as empty text.
            binding?.date?.text = it?.format(DateTimeFormatter.ofPattern("yyyy/M/d")) ?: ""
            updateOkButton()
        }
        dateViewModel.time.observe(viewLifecycleOwner) {
            binding?.apply {
                // H:mm pads only the minutes, so seven past five in the morning shows as 5:07;
                // timeEmpty is visible exactly while time is null.
                time.text = it?.format(DateTimeFormatter.ofPattern("H:mm")) ?: ""
                timeEmpty.isVisible = it == null
            }
            updateOkButton()
        }
        dateViewModel.heartRate.observe(viewLifecycleOwner) {
            binding?.apply {
                heartRate.text = it?.toString() ?: ""
                heartRateEmpty.isVisible = it == null
            }
        }
        // The same HUD instance is shown again on later loading events rather than created anew.
        dateViewModel.loadingEvent.observeEvent(viewLifecycleOwner) { loading ->
            if (loading) {
                progressHud = progressHud ?: KProgressHUD.create(requireContext())
                progressHud?.show()
            } else {
                progressHud?.dismiss()
            }
        }
        dateViewModel.errorMessage.observe(viewLifecycleOwner) {
            // errorMessage holds a string resource id; null clears the message.
            binding?.message?.text = it?.let { res -> getString(res) } ?: ""
        }
        // Only the positive button calls delete(); cancel just closes the dialog.
        dateViewModel.confirmEvent.observeEvent(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_confirmation_dialog_message)
                .setPositiveButton(R.string.delete_confirmation_dialog_ok_button) { _, _ -> dateViewModel.delete() }
                .setNegativeButton(R.string.delete_confirmation_dialog_cancel_button, null)
                .show()
        }
        // A saved or deleted record closes the input graph; the list shows the change.
        dateViewModel.saveEvent.observeEvent(viewLifecycleOwner) {
            // Refreshing before the pop reaches inputViewModel while it is still alive. Popping
            // nav_graph_heart_rate_input inclusively removes this fragment and the edit screens,
            // and clears dateViewModel's store.
            inputViewModel.refreshData()
            findNavController().popBackStack(R.id.nav_graph_heart_rate_input, true)
        }
        dateViewModel.deleteEvent.observeEvent(viewLifecycleOwner) {
            inputViewModel.refreshData()
            findNavController().popBackStack(R.id.nav_graph_heart_rate_input, true)
        }

        binding?.let {
            // This fragment stays on the back stack while an edit screen is open. Its view is
            // recreated on return, and the observers above render dateViewModel's current values
            // again.
            it.btnEditDate.setOnClickListener { findNavController().navigate(R.id.heartRateDateInputFragment) }
            it.btnEditTime.setOnClickListener { findNavController().navigate(R.id.heartRateTimeInputFragment) }
            it.btnEditHeartRate.setOnClickListener { findNavController().navigate(R.id.heartRateInputFragment) }
            it.okButton.setOnClickListener { dateViewModel.save() }
            it.deleteButton.setOnClickListener { dateViewModel.confirmDelete() }
        }
        val model = dateViewModel
        // Runs in viewModelScope, so the load is not cancelled when the view is destroyed. Because
        // it is launched from onViewCreated, it repeats each time the view is recreated, for
        // example on returning from an edit screen.
        model.viewModelScope.launch { model.loadDetails() }
    }

    /**
     * Date and time must both be set; the heart-rate value is not checked here.
     */
    fun updateOkButton() {
        binding?.okButton?.isEnabled =
            dateViewModel.date.value != null && dateViewModel.time.value != null
    }
}
