/*
 * Handles the wake-up time step of the sleep input flow. It shares the graph-scoped
 * SleepInputViewModel with the date step, shows the wake-up date chosen there, and stores the
 * picked time as endTime before moving on.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.navigation.fragment.findNavController
import base.BaseTimeInputFragment
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import app.model.AnalyticsTracker
import yg.SleepInputViewModel

/**
 * 睡眠入力フラグメント「起床時刻」画面
 */
class SleepEndTimeInputFragment : BaseTimeInputFragment() {

    private val viewModel: SleepInputViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_sleep_input)) }
    )

    private val analytics: AnalyticsTracker by inject()

    override fun getSelectedTime(): LocalTime {
        // Midnight is the starting value when no wake-up time has been stored yet.
        return viewModel.endTime.value ?: LocalTime.of(0, 0)
    }

    override fun getFormattedDate(): String {
        val endDate = viewModel.endDate.value
        // Month and day without zero padding, so month 3 day 5 shows as 3月5日; empty when no
        // wake-up date is set.
        return endDate?.format(DateTimeFormatter.ofPattern("M月d日")) ?: ""
    }

    override fun getLabel(): String {
        return getString(R.string.sleep_detail_label_end_time)
    }

    override fun getMinuteOptions(): List<Int> {
        // All 60 minute values are offered, in one-minute steps.
        return (0..59).toList()
    }

    override fun onTimeSelected(selectedTime: LocalTime) {
        viewModel.endTime.value = selectedTime
        navigateNext()
    }

    override fun onResume() {
        super.onResume()

        analytics.trackScreen(
            this,
            "1.9.4_sleep_input_wakeuptime_screen"
        )
    }
}
