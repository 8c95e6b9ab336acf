/*
 * Shows two pickers for systolic and diastolic blood pressure, preset from the shared view model's
 * stored reading or 120/80, and hands the chosen pair to the view model when OK is pressed.
 * onCreateView inflates and binds the layout by hand, failing fast if a required child view is
 * absent. onViewCreated then sets up the pickers and the button. The screen pops itself off the
 * back stack when the view model emits its OK event.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import qg.FragmentBloodPressureInputBinding
import org.threeten.bp.format.DateTimeFormatter as DateFormatter
import wg.BaseFragment
import yg.BloodPressureTimeInputViewModel
import app.model.AnalyticsTracker

// 血圧計測入力画面
class BloodPressureInputFragment : BaseFragment() {

    // ViewModel shared within the blood pressure input navigation graph
    private val viewModel: BloodPressureTimeInputViewModel by lazy {
        // Scoping to the blood pressure nav graph's store owner lets every screen in that graph
        // see the same instance and the same selected values.
        getViewModel<BloodPressureTimeInputViewModel>(
            owner = {
                ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_blood_pressure_input))
            }
        )
    }
    private val analytics: AnalyticsTracker by lazy {
        getKoin().get<AnalyticsTracker>()
    }
    private var binding: FragmentBloodPressureInputBinding? = null
    /**
     * Read once, on first access, so later changes to the view model's reading don't reach this
     * fragment instance. First is systolic and second is diastolic; with no stored reading the
     * pickers start at 120 and 80.
     */
    private val defaultValues: Pair<Int, Int> by lazy {
        viewModel.bloodPressure.value ?: (120 to 80)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_blood_pressure_input, container, false)
        // Holds the ID of the lookup in progress: any failed lookup leaves the run block through
        // return@run and falls through to the throw, which reports this ID by its resource name.
        var missingId = R.id.diastolic_picker
        run {
            val diastolicPicker = ViewBindings.findChildViewById<View>(view, R.id.diastolic_picker) as SeniorNumberPicker? ?: return@run
            missingId = R.id.label_separator
            val labelSeparator = ViewBindings.findChildViewById<View>(view, R.id.label_separator) as TextView? ?: return@run
            missingId = R.id.ok_button
            val okButton = ViewBindings.findChildViewById<View>(view, R.id.ok_button) as Button? ?: return@run
            missingId = R.id.systolic_picker
            val systolicPicker = ViewBindings.findChildViewById<View>(view, R.id.systolic_picker) as SeniorNumberPicker? ?: return@run
            missingId = R.id.title_diastolic
            val titleDiastolic = ViewBindings.findChildViewById<View>(view, R.id.title_diastolic) as TextView? ?: return@run
            missingId = R.id.title_separator
            val titleSeparator = ViewBindings.findChildViewById<View>(view, R.id.title_separator) as TextView? ?: return@run
            missingId = R.id.title_systolic
            val titleSystolic = ViewBindings.findChildViewById<View>(view, R.id.title_systolic) as TextView? ?: return@run
            // Assumes the layout's root is a ConstraintLayout; any other root type makes this cast
            // throw.
            val root = view as ConstraintLayout
            binding = FragmentBloodPressureInputBinding(
                root,
                diastolicPicker,
                labelSeparator,
                okButton,
                systolicPicker,
                titleDiastolic,
                titleSeparator,
                titleSystolic
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the destroyed view hierarchy isn't retained; later binding?.run blocks
        // then do nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen reports it again.
        analytics.sendScreen(this, "1.10.5_blood_pressure_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Both pickers accept 0 to 999 with wrapping enabled.
            systolicPicker.wrapSelectorWheel = true
            systolicPicker.minValue = 0
            systolicPicker.maxValue = 999
            systolicPicker.value = defaultValues.first

            diastolicPicker.wrapSelectorWheel = true
            diastolicPicker.minValue = 0
            diastolicPicker.maxValue = 999
            diastolicPicker.value = defaultValues.second
        }
        // Tied to the view lifecycle, so the observer is removed in onDestroyView and can't
        // navigate a dead view.
        viewModel.onClickOkEvent.observeEvent(viewLifecycleOwner) { findNavController().popBackStack() }
        binding?.run {
            // Hands over the values in systolic, diastolic order and does not navigate itself;
            // going back waits for the view model's OK event.
            okButton.setOnClickListener { viewModel.onBloodPressureSelected(systolicPicker.value, diastolicPicker.value) }
        }
    }

    override fun getTitle(): String {
        // Formats as month and day, so a March 5 measurement gives "3月5日". With no measured time
        // the title is empty.
        return viewModel.measuredTime.value?.format(DateFormatter.ofPattern("M月d日")) ?: ""
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
