/*
 * Lets the user pick the time of a blood pressure reading and writes it into a ViewModel shared
 * across the blood pressure input navigation graph. The base fragment drives the screen through
 * the overridden hooks for the initial time, title, minute choices and date label. On submit, the
 * picked hour and minute are stored in bloodPressureTime and the screen navigates back.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.widget.NumberPicker
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter as DateFormatter
import wg.BaseTimeInputFragment
import yg.BloodPressureTimeInputViewModel
import app.model.AnalyticsTracker

class BloodPressureTimeInputFragment : BaseTimeInputFragment() {

    // Shared with the other screens of the blood pressure input navigation graph
    val viewModel: BloodPressureTimeInputViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_blood_pressure_input)) }
    )

    private val analytics: AnalyticsTracker by inject()

    override fun getInitialTime(): LocalTime {
        // With no stored time yet, the pickers start at midnight.
        return viewModel.bloodPressureTime.value ?: LocalTime.of(0, 0)
    }

    override fun getTitle(): String {
        return getString(R.string.health_input_time)
    }

    override fun getMinuteOptions(): List<Int> {
        return listOf(0, 10, 20, 30, 40, 50)
    }

    override fun getDateText(): String {
        // Shows the month and then the day, so March 5 shows as 3月5日. With no date set, the label
        // is empty.
        return viewModel.bloodPressureDate.value?.format(DateFormatter.ofPattern("M月d日")) ?: ""
    }

    override fun submitSelectedTime(selectedTime: LocalTime) {
        // The time is built from the two pickers rather than from selectedTime. The hour picker's
        // value is used directly as the hour.
        val hour = (view?.findViewById<SeniorNumberPicker>(R.id.hour_picker) as NumberPicker).value
        // The minute picker's value is an index into getMinuteOptions, so index 3 yields 30
        // minutes.
        val minute = getMinuteOptions()[(view?.findViewById<SeniorNumberPicker>(R.id.minute_picker) as NumberPicker).value]

        viewModel.bloodPressureTime.value =
            LocalTime.of(hour, minute)

        this@BloodPressureTimeInputFragment.back()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(
            this@BloodPressureTimeInputFragment,
            "1.10.4_blood_pressure_time_screen"
        )
    }
}
