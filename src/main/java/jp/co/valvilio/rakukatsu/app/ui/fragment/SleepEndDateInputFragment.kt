/*
 * Handles the wake-up date step of the sleep input flow. The base date fragment calls these
 * overrides to get the opening month, the month up to which the paid-plan mask applies, today and
 * the preselected day. Users holding a PREMIUM or SMART plan get no limit. Others are limited by a
 * month count from resources. Picking a day stores it in the shared view model as endDate and
 * moves to the next step.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import base.BaseDateInputFragment
import java.time.YearMonth
import jp.co.valvilio.rakukatsu.app.data.dto.StartUserPlan
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate
import model.PlanType
import userplan.StartUserPlanViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import yg.SleepInputViewModel

/**
 * 睡眠入力フラグメント「起床日」画面
 *（日付入力）
 */
class SleepEndDateInputFragment : BaseDateInputFragment() {

    /**
     * Scoped to the store owner of the sleep input navigation graph, so fragments in that graph
     * share one instance and endDate written here can be read by the time step.
     */
    private val viewModel: SleepInputViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_sleep_input)) }
    )
    private val userPlanRepository: StartUserPlanViewModel by inject()
    private val analytics: AnalyticsTracker by inject()

    /**
     * Returns null for paid users, meaning no restriction; otherwise returns the month a fixed
     * number of months before today.
     */
    override fun getRestrictedMonth(): YearMonth? {
        val userPlans = userPlanRepository.plans
        // A null plan list gives null == true, which is false, so it counts as free; a plan_type
        // matching no PlanType becomes UNKNOWN and also counts as free.
        val hasPaidPlan = userPlans?.any<StartUserPlan> { plan ->
            val planType = PlanType.values().firstOrNull { it.value == plan.plan_type } ?: PlanType.UNKNOWN
            planType == PlanType.PREMIUM || planType == PlanType.SMART
        } == true
        if (hasPaidPlan) {
            return null // 有料プランユーザーは制限なし
        }
        val availableMonths = resources.getInteger(R.integer.health_data_available_months_for_free_users)
        val today = LocalDate.now()
        // With a count of 3 and today in month 1, minusMonths gives month 10 of the previous year;
        // only the year and month are kept.
        val restrictedDate = today.minusMonths(availableMonths.toLong())
        return YearMonth.of(restrictedDate.year, restrictedDate.monthValue)
    }

    /**
     * Paid users get null here; free users open on the month containing the selected date.
     */
    override fun getDefaultMonth(): YearMonth? {
        val userPlans = userPlanRepository.plans
        val hasPaidPlan = userPlans?.any<StartUserPlan> { plan ->
            val planType = PlanType.values().firstOrNull { it.value == plan.plan_type } ?: PlanType.UNKNOWN
            planType == PlanType.PREMIUM || planType == PlanType.SMART
        } == true

        if (hasPaidPlan) {
            return null
        }

        // Reads selectedDate rather than endDate, falling back to today when it is unset.
        val selected = getSelectedDate()
        return YearMonth.of(selected.year, selected.monthValue)
    }

    override fun getInitialDate(): LocalDate {
        // A wake-up date already held in the shared view model is preselected; otherwise today is.
        return viewModel.endDate.value ?: LocalDate.now()
    }

    override fun getSelectedDate(): LocalDate {
        return viewModel.selectedDate.value ?: LocalDate.now()
    }

    override fun getToday(): LocalDate {
        return LocalDate.now()
    }

    override fun getMaskMessage(): Int = R.string.health_input_date_mask_message

    /**
     * The click is logged before the plan page is opened with ACTION_VIEW.
     */
    override fun openPremiumPlan() {
        // 有料プランへのリンク
        analytics.trackClick(
            getString(R.string.premium_plan_intro_at_1_9_3_click)
        )
        val uri = Uri.parse(
            "https://app.example/about/plan/premium_plan/?${getString(R.string.premium_plan_l_id_param_7)}"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityLauncher.startActivitySafely(this, intent)
    }

    override fun getMaskButtonText(): Int =
        R.string.health_input_date_mask_btn_txt

    override fun onDateSelected(selectedDate: LocalDate) {
        viewModel.endDate.value = selectedDate

        navigateNext(null)
    }

    override fun onResume() {
        super.onResume()

        analytics.trackScreen(
            this,
            "1.9.3_sleep_wakeup_input_date_screen",
            null
        )
    }
}
