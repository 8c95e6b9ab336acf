/*
 * Lets the user pick the time of a heart rate entry and keeps it in a view model shared by the
 * heart rate input navigation graph. The BaseTimeInputFragment overrides supply the starting time,
 * the title, a subtitle showing the chosen date and the minute choices. onTimeSelected writes the
 * picked time back to that view model and then closes the screen.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.widget.NumberPicker
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import wg.BaseTimeInputFragment
import yg.HeartRateDateInputViewModel
import app.model.AnalyticsTracker

class HeartRateTimeInputFragment : BaseTimeInputFragment() {

    // Shared with the other screens of the heart rate input navigation graph
    // Scoped to the nav graph entry, so the chosen time outlives this screen and the other
    // graph screens can read it.
    private val viewModel: HeartRateDateInputViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_heart_rate_input))
    })
    /**
     * Lazily injected from Koin and used only in onResume, to log a screen view.
     */
    private val tracker: AnalyticsTracker by inject()
    override fun getSelectedTime(): LocalTime {
        // Falls back to 00:00 when no time has been stored yet.
        return viewModel.time.value ?: LocalTime.of(0, 0)
    }

    override fun getTitle(): String {
        return getString(R.string.health_input_time)
    }

    override fun getMinuteOptions(): List<Int> {
        // Ten-minute steps, so only times such as 7:00, 7:10 … 7:50 can be stored.
        return listOf(0, 10, 20, 30, 40, 50)
    }

    override fun getSubtitle(): String {
        // Shows the shared date as month and day, so 5 March gives "3月5日"; it is empty when no
        // date is set.
        return viewModel.date.value?.format(DateTimeFormatter.ofPattern("M月d日")) ?: ""
    }

    override fun onTimeSelected(selectedTime: LocalTime) {
        // The hour is read from the hour picker itself, not from selectedTime.
        val hour = (view?.findViewById<SeniorNumberPicker>(R.id.hour_picker) as NumberPicker).value
        val minuteOptions = getMinuteOptions()
        // The minute picker's value is an index into minuteOptions, so index 3 gives minute 30.
        val minute = minuteOptions[(view?.findViewById<SeniorNumberPicker>(R.id.minute_picker) as NumberPicker).value]

        viewModel.time.value = LocalTime.of(hour, minute)
        // The time is stored before the screen is popped, so the earlier screen in the graph can
        // read it.
        popFragment()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs it again.
        tracker.trackScreen(this, "1.11.4_heartbeat_input_time_screen")

    }
}
