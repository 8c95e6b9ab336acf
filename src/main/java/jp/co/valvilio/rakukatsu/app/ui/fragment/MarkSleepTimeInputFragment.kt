package jp.co.valvilio.rakukatsu.app.ui.fragment

import jp.co.valvilio.senior.app.R
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalTime
import wg.BaseTimeInputFragment
import yg.HealthMarkSettingViewModel

class MarkSleepTimeInputFragment : BaseTimeInputFragment() {

    // Shared with the other screens of the health mark setting navigation graph
    // Scoped to the nav graph entry, so the sleep time stays available to the other graph
    // screens.
    private val viewModel: HealthMarkSettingViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health_mark_setting))
    })

    override fun getSelectedTime(): LocalTime {
        // Uses h_2.t(0, 0) until a sleep time has been set.
        return viewModel.sleepTime.value ?: LocalTime.of(0, 0)
    }

    override fun getSubtitle(): String {
        return getString(R.string.health_mark_sleep_time_input)
    }

    override fun getTitle(): String {
        // Left empty; the subtitle carries this screen's label.
        return ""
    }

    override fun getUnitLabel(): String? {
        return getString(R.string.health_mark_sleep_time_hour_unit)
    }

    override fun getMinuteOptions(): List<Int> {
        return listOf(0, 10, 20, 30, 40, 50)
    }

    override fun onTimeSelected(selectedTime: LocalTime) {
        // Written before popping so the previous graph screen sees the new value.
        viewModel.sleepTime.value = selectedTime
        popFragment(null)
    }

    override fun getScreenName(): String = "1.12.3_mark_sleep_time_input_screen"
}
