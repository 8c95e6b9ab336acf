package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.widget.NumberPicker
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pj.h_2
import wg.BaseTimeInputFragment
import yg.WeightInputViewModel
import app.model.AnalyticsTracker

class WeightTimeInputFragment : BaseTimeInputFragment() {

    override val title: String
        get() = getString(R.string.weight_time_title)

    /**
     * Falls back to 0:00 when no time has been chosen yet.
     */
    override val selectedTime: h_2
        get() = viewModel.time.value ?: h_2.t(0, 0)

    override val dateText: String
        get() {
            return viewModel.date.value?.let {
                // For example, 5 March formats as "3月5日". With no date, the text is empty.
                SimpleDateFormat("M月d日").format(it)
            } ?: ""
        }

    override val minuteOptions: List<Int>
        get() = listOf(0, 10, 20, 30, 40, 50)

    /**
     * Same graph scope as WeightDetailFragment, so a time written here is seen by its observer.
     */
    private val viewModel: WeightInputViewModel by viewModel(
        ownerProducer = {
            findNavController().getViewModelStoreOwner(R.id.nav_graph_weight_input)
        }
    )

    private val trackerLazy: AnalyticsTracker by inject()

    override fun onTimeSelected(selectedTime: h_2) {
        val hour = (view?.findViewById<SeniorNumberPicker>(R.id.hour_picker) as NumberPicker).value
        // The minute picker's value is an index into minuteOptions. For example, 3 gives 30.
        val minute = minuteOptions[(view?.findViewById<SeniorNumberPicker>(R.id.minute_picker) as NumberPicker).value]
        // Set before navigating back, so the detail screen already has the new time.
        viewModel.time.value = h_2.t(hour, minute)
        navigateBack()
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.trackScreen(this, "1.8.4_weight_input_time_screen")
    }
}
