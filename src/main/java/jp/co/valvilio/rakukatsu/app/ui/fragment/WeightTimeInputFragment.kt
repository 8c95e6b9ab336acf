/*
 * Lets the user pick the time of a weight entry. The base class builds the pickers from the title,
 * current time, date text and minute options provided here. It shares the WeightInputViewModel
 * scoped to the weight-input graph with the detail screen, so writing the time there updates that
 * screen's OK button.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.widget.NumberPicker
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.threeten.bp.LocalTime
import wg.BaseTimeInputFragment
import yg.WeightInputViewModel
import app.model.AnalyticsTracker

class WeightTimeInputFragment : BaseTimeInputFragment() {

    override fun getTitle(): String = getString(R.string.weight_time_title)

    /**
     * With no time set yet, the pickers start at 00:00.
     */
    override fun getSelectedTime(): LocalTime = viewModel.time.value ?: LocalTime.of(0, 0)

    override fun getDateText(): String {
            return viewModel.date.value?.let {
                // Formats the shared date as month and day, for example March 5 becomes "3月5日";
                // with no date the text is empty.
                SimpleDateFormat("M月d日").format(it)
            } ?: ""
    }

    /**
     * Minutes come only in ten-minute steps.
     */
    override fun getMinuteOptions(): List<Int> = listOf(0, 10, 20, 30, 40, 50)

    private val viewModel: WeightInputViewModel by viewModel(
        owner = {
            ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_weight_input))
        }
    )

    private val trackerLazy: AnalyticsTracker by inject()

    override fun onTimeSelected(selectedTime: LocalTime) {
        val hour = (view?.findViewById<SeniorNumberPicker>(R.id.hour_picker) as NumberPicker).value
        // The minute picker's value is an index into the options, so index 3 becomes 30 minutes;
        // the time is read from the pickers, not from selectedTime.
        val minute = getMinuteOptions()[(view?.findViewById<SeniorNumberPicker>(R.id.minute_picker) as NumberPicker).value]
        viewModel.time.value = LocalTime.of(hour, minute)
        // The new time is written before leaving, so the detail screen's time observer sees it.
        navigateBack()
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.trackScreen(this, "1.8.4_weight_input_time_screen")
    }
}
