/*
 * Time-picking screen that follows the sleep start date and shares its graph-scoped
 * SleepInputViewModel. It shows the stored date as a month-and-day label, offers every minute, and
 * saves the chosen time before moving on.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.navigation.fragment.findNavController
import base.BaseTimeInputFragment
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import app.model.AnalyticsTracker
import yg.SleepInputViewModel

class SleepStartTimeInputFragment : BaseTimeInputFragment() {

    private val viewModel: SleepInputViewModel by lazy {
        getSharedViewModel<SleepInputViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_sleep_input)) }
        )
    }

    private val analytics: AnalyticsTracker by lazy {
        getKoin().get()
    }

    override fun getSelectedTime(): LocalTime {
        // Midnight is the default when no time has been stored.
        return viewModel.selectedTime.value ?: LocalTime.of(0, 0)
    }

    override fun getTitle(): String {
        return getString(R.string.sleep_detail_label_start_time)
    }

    override fun getMinuteOptions(): List<Int> = (0..59).toList()

    override fun getFormattedDate(): String {
        // Gives an empty string when the date screen has not stored a date.
        return viewModel.selectedDate.value?.format(DateTimeFormatter.ofPattern("M月d日")) ?: ""
    }

    override fun onTimeSelected(selectedTime: LocalTime) {
        // The time is stored before navigating so that later screens in the graph can read it.
        viewModel.selectedTime.value = selectedTime
        navigateNext()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "1.9.6_sleep_input_bedtime_screen")
    }

}
