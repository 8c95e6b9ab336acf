package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.widget.NumberPicker
import jp.co.valvilio.rakukatsu.app.ui.view.SeniorNumberPicker
import jp.co.valvilio.senior.app.R
import pj.h_2
import wg.BaseTimeInputFragment
import yg.HeartRateDateInputViewModel
import app.model.AnalyticsTracker

class HeartRateTimeInputFragment : BaseTimeInputFragment() {

    // Shared with the other screens of the heart rate input navigation graph
    private val viewModel: HeartRateDateInputViewModel by lazy {
        // Scoped to the nav graph entry, so the chosen time outlives this screen and the other
        // graph screens can read it.
        n0.b_2.j(this, HeartRateDateInputViewModel::class, null, {
            u.a_2.c(this).f(R.id.nav_graph_heart_rate_input)
        }, null)
    }
    private val tracker: AnalyticsTracker by lazy {
        u.a_2.d(this).b.b(AnalyticsTracker::class, null, null)
    }
    override fun getSelectedTime(): h_2 {
        // Falls back to h_2.t(0, 0) while the view model holds no time.
        return viewModel.time.value ?: h_2.t(0, 0)
    }

    override fun getTitle(): String {
        return getString(R.string.health_input_time)
    }

    override fun getMinuteOptions(): List<Int> {
        return listOf(0, 10, 20, 30, 40, 50)
    }

    override fun getSubtitle(): String {
        // Empty until a date has been chosen.
        return viewModel.date.value?.B(rj.b_2.b("M月d日")) ?: ""
    }

    override fun onTimeSelected(selectedTime: h_2) {
        val hour = (view?.findViewById<SeniorNumberPicker>(R.id.hour_picker) as NumberPicker).value
        val minuteOptions = getMinuteOptions()
        // The minute picker value is an index into the options, so index 3 stores 30.
        val minute = minuteOptions[(view?.findViewById<SeniorNumberPicker>(R.id.minute_picker) as NumberPicker).value]

        viewModel.time.value = h_2.t(hour, minute)
        // Pops only after writing, so the previous screen reads the new time.
        popFragment()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(this, "1.11.4_heartbeat_input_time_screen")

    }
}
