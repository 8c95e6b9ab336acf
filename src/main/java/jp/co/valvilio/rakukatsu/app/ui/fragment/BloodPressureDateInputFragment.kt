/*
 * Date picker step of the blood pressure input flow, filling in the hooks of
 * BaseDateInputFragment. The picked date is read from and written to a
 * BloodPressureTimeInputViewModel scoped to the blood pressure input navigation graph, so the
 * other screens of that graph see the same value. The months a user can choose depend on their
 * plans. When no plan is PREMIUM or SMART, the range runs from a resource-defined number of months
 * back up to the current month; otherwise both month bounds are null.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import fragments.BaseDateInputFragment
import java.time.YearMonth
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import model.PlanType
import userplan.StartUserPlanViewModel
import yg.BloodPressureTimeInputViewModel

class BloodPressureDateInputFragment : BaseDateInputFragment() {

    private val bloodPressureViewModel by sharedViewModel<BloodPressureTimeInputViewModel>(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_blood_pressure_input)) }
    )

    private val userPlanRepository: StartUserPlanViewModel by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun getSelectedDate(): LocalDate {
        // Falls back to today while the shared view model holds no date yet.
        return bloodPressureViewModel.date.value ?: LocalDate.now()
    }

    override fun getDefaultDate(): LocalDate {
        return LocalDate.now()
    }

    override fun getMaskButtonText(): Int? {
        return R.string.health_input_date_mask_btn_txt
    }

    override fun getMinMonth(): YearMonth? {
        val userPlans = userPlanRepository.plans
        // A plan_type that matches no PlanType counts as UNKNOWN, and a null plan list counts as
        // having no premium plan, so both cases get the free limits.
        val hasPremiumOrSmart = userPlans?.any { userPlan ->
            val planType = PlanType.values().find { it.value == userPlan.plan_type }
                ?: PlanType.UNKNOWN
            planType == PlanType.PREMIUM || planType == PlanType.SMART
        } ?: false

        return if (!hasPremiumOrSmart) {
            val availableMonths =
                resources.getInteger(R.integer.health_data_available_months_for_free_users)
            // Free users may only go back a limited number of months from today
            val earliestAvailableDate = LocalDate.now().minusMonths(availableMonths.toLong())
            YearMonth.of(earliestAvailableDate.year, earliestAvailableDate.monthValue)
        } else {
            null
        }
    }

    override fun getMaskMessage(): Int? {
        return R.string.health_input_date_mask_message
    }

    override fun getMaxMonth(): YearMonth? {
        val userPlans = userPlanRepository.plans

        // Same plan check as getMinMonth; free users are also kept from moving past the current
        // month.
        val hasPremiumOrSmart = userPlans?.any { userPlan ->
            val planType = PlanType.values().find { it.value == userPlan.plan_type }
                ?: PlanType.UNKNOWN
            planType == PlanType.PREMIUM || planType == PlanType.SMART
        } ?: false

        return if (!hasPremiumOrSmart) {
            YearMonth.of(getDefaultDate().year, getDefaultDate().monthValue)
        } else {
            null
        }
    }

    override fun getEarliestDate(): LocalDate {
        // Fixed lower bound that does not depend on the plan.
        return LocalDate.of(2000, Month.JANUARY, 1)
    }

    override fun onPremiumPlanClick() {
        analyticsTracker.trackClick(getString(R.string.premium_plan_intro_at_1_10_3_click))

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://app.example/about/plan/premium_plan/?" + getString(R.string.premium_plan_l_id_param_7))
        )
        // NEW_TASK lets the view intent start its target activity in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityLauncher.startActivitySafely(this, intent)
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        // Writing into the graph-scoped view model is how the chosen date reaches
        // BloodPressureDetailFragment; the date display is then redrawn.
        bloodPressureViewModel.date.value = selectedDate
        refreshDateDisplay(null)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(this, "1.10.3_blood_pressure_date_screen", null)
    }
}
