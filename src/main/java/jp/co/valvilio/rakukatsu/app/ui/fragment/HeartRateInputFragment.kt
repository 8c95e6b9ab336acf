/*
 * Lets the user pick a heart rate and register it for a target date. onCreateView inflates the
 * layout and binds three child views by hand, throwing if any is missing. onViewCreated then sets
 * up the picker and the OK button through that binding. The view model is taken from the nav
 * graph's ViewModelStore, so every destination in that graph sees the same instance. Pressing OK
 * hands the picked value to register and then pops this screen.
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
import androidx.navigation.fragment.findNavController
import databinding.FragmentHeartRateInputBinding
import fragment.BaseFragment
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.model.AnalyticsTracker
import org.koin.androidx.viewmodel.ViewModelOwner
import org.threeten.bp.format.DateTimeFormatter
import yg.HeartRateInputViewModel

class HeartRateInputFragment : BaseFragment() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private var binding: FragmentHeartRateInputBinding? = null

    /**
     * Scoped to nav_graph_heart_rate_input rather than to this fragment, so the view model
     * outlives this screen while that graph stays on the back stack.
     */
    private val viewModel: HeartRateInputViewModel by sharedViewModel(
        owner = {
            ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_heart_rate_input))
        }
    )
    private val analytics: AnalyticsTracker by inject()
    /**
     * Read once, on first use in onViewCreated, and falls back to 70 when the view model has no
     * default; later changes to defaultHeartRate do not reach the picker.
     */
    private val defaultHeartRate by lazy {
        viewModel.defaultHeartRate.value ?: 70
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_heart_rate_input, container, false)
        // Binds the child views; the id of the first missing one is reported
        var missingId = R.id.heart_rate_picker
        val heartRatePicker = ViewBindings.findChildViewById<View>(root, R.id.heart_rate_picker) as SeniorNumberPicker?
        if (heartRatePicker != null) {
            missingId = R.id.label_unit
            val labelUnit = ViewBindings.findChildViewById<View>(root, R.id.label_unit) as TextView?
            if (labelUnit != null) {
                missingId = R.id.ok_button
                val okButton = ViewBindings.findChildViewById<View>(root, R.id.ok_button) as Button?
                if (okButton != null) {
                    // The root must be a ConstraintLayout because the binding's constructor takes
                    // one.
                    val layout = root as ConstraintLayout
                    binding = FragmentHeartRateInputBinding(layout, heartRatePicker, labelUnit, okButton)
                    return layout
                }
            }
        }
        // missingId holds the last id tried, so the message names the first view that was not
        // found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept; binding?.apply in onViewCreated
        // skips all setup while this is null.
        binding = null
    }

    override fun getDateTitle(): String {
        val targetDate = viewModel.targetDateForInput.value
        // With no target date the title is empty; the pattern does not zero-pad, so the fifth day
        // of the third month prints as 3月5日.
        return targetDate?.format(DateTimeFormatter.ofPattern("M月d日")) ?: ""
    }

    override fun onResume() {
        super.onResume()
        analytics.sendScreen(this, "1.11.5_heartbeat_input_screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            heartRatePicker.run {
                // With wrapping on, scrolling past 999 continues at 0.
                wrapSelectorWheel = true
                minValue = 0
                maxValue = 999
                value = defaultHeartRate
            }
            okButton.setOnClickListener {
                // The value is registered before the pop, while the picker is still showing it.
                viewModel.register(heartRatePicker.value)
                findNavController().popBackStack()
            }
        }
    }
}
