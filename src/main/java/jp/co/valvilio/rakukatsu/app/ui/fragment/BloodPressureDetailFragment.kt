/*
 * Confirmation screen for registering, updating or deleting one blood pressure record passed in
 * through navigation arguments. Its BloodPressureTimeInputViewModel is shared across the blood
 * pressure input graph, so the date, time and value sub-screens opened from the edit buttons fill
 * in the same instance that this screen saves. Most of the work wires view model LiveData and
 * one-shot events to the UI. The processing flag and loading events show or hide the loader,
 * results either pop back or go to the health screen, and authentication events hand off to the
 * web view login. After a successful save, the health graph's HeartRateInputViewModel is refreshed
 * before the screen pops.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.model.AnalyticsTracker
import fragments.BaseFragment
import fragments.BloodPressureDetailFragmentArgs
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import viewmodels.BaseViewModel
import yg.BloodPressureTimeInputViewModel
import yg.HeartRateInputViewModel

class BloodPressureDetailFragment : BaseFragment(R.layout.fragment_blood_pressure_detail) {

    private val navArgs: BloodPressureDetailFragmentArgs by navArgs()

    /**
     * Scoped to the blood pressure input graph's store, so the healthData parameter only takes
     * effect when that store first creates the instance; later visits to this screen within the
     * graph reuse the same instance.
     */
    private val viewModel: BloodPressureTimeInputViewModel by sharedViewModel(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_blood_pressure_input)) },
            parameters = { parametersOf(navArgs.healthData) }
    )
    /**
     * Scoped to the wider health graph, so the refresh after a save reaches the view model held at
     * that level.
     */
    private val healthViewModel: HeartRateInputViewModel by sharedViewModel(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health)) }
    )

    /**
     * Hands the shared view model to BaseFragment through requireViewModel.
     */
    override val activeViewModel: BaseViewModel
        get() = requireViewModel()

    private fun requireViewModel() = viewModel
    private val analyticsTracker: AnalyticsTracker by inject()

    private fun updateOkButtonState() {
        // The non-null assertion throws if the layout has no ok_button. OK stays disabled until
        // both a time and a blood pressure value are set; the date is not part of this check.
        val okButton = requireView().findViewById<Button>(R.id.ok_button)!!
        okButton.isEnabled =
            requireViewModel().time.value != null && requireViewModel().bloodPressure.value != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, before any of the observers in onViewCreated are
        // attached.
        requireViewModel().initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val deleteButton = requireView().findViewById<Button>(R.id.delete_button)!!

        // Only an existing record, one that has an id, can be deleted, so the button is hidden for
        // new entries.
        deleteButton.visibility = if (navArgs.healthData.id != null) View.VISIBLE else View.GONE
        // Each of these three fields re-runs the OK enablement check whenever a sub-screen writes
        // into the shared view model.
        requireViewModel().date.observe(viewLifecycleOwner, Observer {
            updateOkButtonState()
        })
        requireViewModel().time.observe(viewLifecycleOwner, Observer {
            updateOkButtonState()
        })
        requireViewModel().bloodPressure.observe(viewLifecycleOwner, Observer {
            updateOkButtonState()
        })


        // Observe network connection status for offline handling
        requireViewModel().connectionEvent.observeEvent(viewLifecycleOwner, Observer { isConnected ->
            handleOfflineStateForGraph(isConnected) {
                // When handleOfflineStateForGraph runs this block, setting processing shows the
                // loader through the processing observer below.
                requireViewModel().processing.value = true
            }
        })
        // On success, two click events are logged, processing is cleared, a reload event for blood
        // pressure data is sent, and navigation goes to the health screen. On failure, only
        // processing is cleared.
        requireViewModel().deleteResult.observeEvent(viewLifecycleOwner, Observer { isSuccess ->
            safeDismissCurrentLoader()
            if (isSuccess) {
                analyticsTracker.trackClick(getString(R.string.delete_button_2_click))
                requireViewModel().processing.value = false
                analyticsTracker.trackClick(getString(R.string.blood_pressure_alert_1_dialog_delete_click))
                requireViewModel().sendReloadBloodPressureEvent()
                superNavigate(BloodPressureDetailFragmentDirections.toHealth())
            } else {
                requireViewModel().processing.value = false
            }
        })
        // Dismisses the loader, clears processing and calls onUserNavigated before leaving for the
        // web view authentication.
        requireViewModel().authNavigationEvent.observeEvent(viewLifecycleOwner, Observer { navigate ->
            if (navigate) {
                safeDismissCurrentLoader()
                requireViewModel().processing.value = false
                requireViewModel().onUserNavigated()
                requireViewModel().navigationHelper.navigateToWebviewAuth(
                    viewLifecycleOwner,
                    findNavController(),
                    analyticsTracker,
                    requireContext()
                )
            }
        })

        // Handle blood pressure update success and navigation
        requireViewModel().updateCompleted.observe(viewLifecycleOwner, Observer { isUpdated ->
            if (isUpdated) {
                safeDismissCurrentLoader()
                requireViewModel().processing.value = false

                if (navArgs.healthData.id != null) {
                    analyticsTracker.trackClick(getString(R.string.bp_finish_update_click))
                } else {
                    analyticsTracker.trackClick(getString(R.string.bp_finish_registration_click))
                }

                // The health graph's view model is refreshed before popping back.
                healthViewModel.refreshData()
                safePopBackStack()
            }
        })

        // This event stream and the processing flag drive the same loader, so either one can show
        // or hide it.
        requireViewModel().loading.observeEvent(viewLifecycleOwner, Observer { showLoader ->
            if (showLoader) {
                showLoader()
            } else {
                safeDismissCurrentLoader()
            }
        })

        requireViewModel().processing.observe(viewLifecycleOwner, Observer { isProcessing ->
            if (isProcessing) {
                showLoader()
            } else {
                safeDismissCurrentLoader()
            }
        })

        // Observe network errors
        requireViewModel().networkError.observeEvent(viewLifecycleOwner, Observer { error ->
            handleViewModelNetworkError(
                error = error,
                onRetry = {
                    requireViewModel().updateBloodPressureWithResponse(
                        navArgs.healthData, showSnackBar = true
                    )
                }
            )
        })

        // Handle auth errors
        requireViewModel().reauthenticationEvent.observeEvent(viewLifecycleOwner, Observer { shouldReauthenticate ->
            if (shouldReauthenticate) {
                // Unlike authNavigationEvent, this path does not dismiss the loader directly;
                // clearing processing does that through the processing observer.
                requireViewModel().processing.value = false
                requireViewModel().onUserNavigated()
                requireViewModel().navigationHelper.navigateToWebviewAuth(
                    viewLifecycleOwner,
                    findNavController(),
                    analyticsTracker,
                    requireContext(),
                )
            }
        })

        requireViewModel().errorEvent.observeEvent(viewLifecycleOwner, Observer { error ->
            safeDismissCurrentLoader()
            requireViewModel().processing.value = false

            // A null error message falls back to the generic input error string.
            val errorMessage =
                error ?: getString(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
            showSnackBar(
                message = errorMessage,
                anchorView = requireView().findViewById(R.id.ok_button)
            )
        })

        requireViewModel().networkStatus.observe(viewLifecycleOwner, Observer { isConnected ->
            if (isConnected) {
                // Reconnecting reloads the record; losing the connection only dismisses the loader
                // and shows a snackbar anchored to the OK button.
                requireViewModel().loadBloodPressureData()
            } else {
                safeDismissCurrentLoader()
                showSnackBar(
                    message = getString(R.string.no_network_connection_snackbar_title),
                    anchorView = requireView().findViewById(R.id.ok_button)
                )
            }
        })

        // Observe close event
        requireViewModel().closeEvent.observeEvent(viewLifecycleOwner, Observer { shouldClose ->
            if (shouldClose) {
                safePopBackStack()
            }
        })

        // Set up button click listeners
        requireView().findViewById<ImageButton>(R.id.btn_edit_date)!!.setOnClickListener {
            // The date, time and value editors write into the same graph-scoped view model, so
            // changes made there re-run the OK check through the observers above.
            analyticsTracker.trackClick(getString(R.string.date_date_change_click))
            superNavigate(
                BloodPressureDetailFragmentDirections.toBloodPressureDateInput(),
            )
        }

        requireView().findViewById<ImageButton>(R.id.btn_edit_time)!!.setOnClickListener {
            analyticsTracker.trackClick(getString(R.string.date_time_change_click))
            superNavigate(
                BloodPressureDetailFragmentDirections.toBloodPressureTimeInput(),
            )
        }

        requireView().findViewById<ImageButton>(R.id.btn_edit_blood_pressure)!!
            .setOnClickListener {
                analyticsTracker.trackClick(getString(R.string.date_blood_pressure_change_click))
                superNavigate(
                    BloodPressureDetailFragmentDirections.toBloodPressureInput(),
                )
            }

        // OK button handles saving blood pressure data
        requireView().findViewById<Button>(R.id.ok_button)!!.setOnClickListener {
            // Processing is set before the request so the loader appears at once;
            // navArgs.healthData is passed as the record to update.
            requireViewModel().processing.value = true
            analyticsTracker.trackClick(getString(R.string.blood_pressure_alert_1_dialog_green_ok_click))
            requireViewModel().updateBloodPressureWithResponse(navArgs.healthData)
        }

        requireView().findViewById<Button>(R.id.delete_button)!!.setOnClickListener {
            // Logs the same click id as the blood pressure edit button. Deletion only starts from
            // the modal's positive button, which sets processing and passes the view model's
            // healthData rather than the navigation argument.
            analyticsTracker.trackClick(getString(R.string.date_blood_pressure_change_click))
            // Delete confirmation modal
            showModal(
                title = getString(R.string.blood_pressure_alert_1_red_text),
                message = getString(R.string.delete_confirmation_dialog_message),
                positiveButtonText = getString(R.string.delete_confirmation_dialog_ok_button),
                negativeButtonText = getString(R.string.delete_confirmation_dialog_cancel_button),
                onPositiveClick = {
                    analyticsTracker.trackClick(getString(R.string.delete_confirmation_dialog_delete_click))
                    requireViewModel().processing.value = true
                    requireViewModel().deleteBloodPressureData(requireViewModel().healthData)
                },
                isCancelable = true
            )
        }


        // Load detail data
        requireViewModel().loadBloodPressureData()
    }

    companion object {
        const val ZERO = 0
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, including returns from the editing sub-screens.
        analyticsTracker.trackScreen(this, "1.10.2_blood_pressure_confirmed_screen")
    }
}
