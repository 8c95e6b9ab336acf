/*
 * Date-picking screen for the start of a sleep entry, built on BaseDateInputFragment's hooks. The
 * chosen date goes into a SleepInputViewModel scoped to the sleep-input navigation graph, so the
 * next screen in that graph reads the same value. Month limits depend on the user's plans: a
 * PREMIUM or SMART plan removes them, and other users are held between minDate's month and a
 * configured number of months ahead.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import base.BaseDateInputFragment
import java.time.YearMonth
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import model.PlanType
import userplan.StartUserPlanViewModel
import app.model.AnalyticsTracker
import zg.ActivityLauncher
import yg.SleepInputViewModel

class SleepStartDateInputFragment : BaseDateInputFragment() {

    /**
     * Lazy so that findNavController runs only once the fragment sits in a navigation host;
     * scoping to the graph's store gives the time screen the same instance.
     */
    private val viewModel: SleepInputViewModel by lazy {
        getSharedViewModel<SleepInputViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_sleep_input)) }
        )
    }

    private val planStore: StartUserPlanViewModel by lazy {
        getKoin().get()
    }

    private val analytics: AnalyticsTracker by lazy {
        getKoin().get()
    }

    override fun getSelectedDate(): LocalDate {
        // Falls back to today when no date has been stored yet.
        return viewModel.selectedDate.value ?: LocalDate.now()
    }

    override fun getToday(): LocalDate {
        return LocalDate.now()
    }

    override fun getMaxMonth(): YearMonth? {
        val plans = planStore.plans
        // One PREMIUM or SMART plan is enough to lift the bound; a null or empty list, or
        // plan_type values that match no PlanType, keep it.
        if (!plans.isNullOrEmpty() &&
            plans.any { plan ->
                PlanType.values().find { it.value == plan.plan_type } == PlanType.PREMIUM ||
                PlanType.values().find { it.value == plan.plan_type } == PlanType.SMART
            }
        ) {
            return null
        }
        return LocalDate.now().run {
            // Example: with a configured value of 3, opening the picker in November caps it at
            // February of the next year.
            val maxDate = plusMonths(resources.getInteger(R.integer.health_data_available_months_for_free_users).toLong())
            return@run YearMonth.of(maxDate.year, maxDate.monthValue)
        }
    }

    override fun getMinMonth(): YearMonth? {
        val plans = planStore.plans
        if (!plans.isNullOrEmpty() &&
            plans.any { plan ->
                PlanType.values().find { it.value == plan.plan_type } == PlanType.PREMIUM ||
                PlanType.values().find { it.value == plan.plan_type } == PlanType.SMART
            }
        ) {
            return null
        }
        // Uses the same plan test as getMaxMonth, so users without those plans cannot go back
        // before minDate's month.
        return YearMonth.of(minDate.year, minDate.monthValue)
    }

    override val minDate: LocalDate
        get() = LocalDate.of(2000, Month.JANUARY, 1)

    override fun onPremiumPlanClick() {
        analytics.trackClick(getString(R.string.premium_plan_intro_at_1_9_5_click))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://senior.example/about/plan/premium_plan/?" +
                    getString(R.string.premium_plan_l_id_param_7))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ActivityLauncher.startActivitySafely(this, intent)
    }

    override fun getMaskMessageRes(): Int? {
        return R.string.health_input_date_mask_message
    }

    override fun getMaskButtonTextRes(): Int? {
        return R.string.health_input_date_mask_btn_txt
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        // The date is stored before navigating so that the next screen can read it from the shared
        // view model.
        viewModel.selectedDate.value = selectedDate
        navigateNext()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "1.9.5_sleep_bed_input_date_screen")
    }

}
