/*
 * Date picker for heart-rate entry, built by overriding the hooks of BaseDateInputFragment. The
 * chosen date goes into a view model scoped to the heart-rate input graph, then the screen closes.
 * Users with a premium or smart plan get no month limit; others are limited to a resource-defined
 * number of recent months and shown a mask that links to the premium plan page.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import model.PlanType
import jp.co.valvilio.rakukatsu.app.data.dto.StartUserPlan
import jp.co.valvilio.senior.app.R
import userplan.StartUserPlanViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import wg.BaseDateInputFragment
import yg.HeartRateDateInputViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import java.time.YearMonth

class HeartRateDateInputFragment : BaseDateInputFragment() {

    /**
     * Scoped to the heart-rate input graph, so recallResult is shared with every destination there
     * that uses the same owner.
     */
    private val inputViewModel: HeartRateDateInputViewModel by lazy {
        getViewModel<HeartRateDateInputViewModel>(
            owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_heart_rate_input)) }
        )
    }

    /**
     * Resolved straight from Koin; whether instances are shared depends on its Koin definition.
     */
    private val planViewModel: StartUserPlanViewModel by lazy {
        getKoin().get<StartUserPlanViewModel>()
    }
    private val analytics: AnalyticsTracker by lazy {
        getKoin().get<AnalyticsTracker>()
    }

    override fun getSelectedDate(): LocalDate {
        // Falls back to today when no date has been stored yet.
        return inputViewModel.recallResult.value ?: LocalDate.now()
    }

    override fun getLatestDate(): LocalDate {
        return LocalDate.now()
    }

    /**
     * For free users, the month N months before today, N from an integer resource: with N = 3 and
     * today in May, the limit is February. Only year and month are kept, so minusMonths' day
     * clamping has no effect.
     */
    override fun getFreeLimitMonth(): YearMonth? {
        return if (hasPremiumOrSmartPlan(planViewModel.plans)) {
            null
        } else {
            val baseDate = LocalDate.now()
            val targetDate = baseDate.minusMonths(
                resources.getInteger(R.integer.health_data_available_months_for_free_users).toLong()
            )
            YearMonth.of(targetDate.year, targetDate.monthValue)
        }
    }

    override fun getResId_maskButtonText(): Int? = R.string.health_input_date_mask_btn_txt

    override fun getResId_maskMessage(): Int? = R.string.health_input_date_mask_message

    /**
     * Null for paid plans; otherwise the month of getEarliestDate.
     */
    override fun getEarliestYearMonth(): YearMonth? {
        return if (hasPremiumOrSmartPlan(planViewModel.plans)) {
            null
        } else {
            YearMonth.of(getEarliestDate().year, getEarliestDate().monthValue) // 最小日付をYearMonthに変換
        }
    }

    override fun getEarliestDate(): LocalDate {
        return LocalDate.of(2000, Month.JANUARY, 1) // デフォルトの最小日付
    }

    /**
     * True if any plan's plan_type matches PREMIUM or SMART; a null list, an empty list or an
     * unknown type (find returns null) counts as false.
     */
    private fun hasPremiumOrSmartPlan(plans: List<StartUserPlan>?): Boolean =
        plans?.any {
            PlanType.values().find { type ->
                type.value == it.plan_type
            } == PlanType.PREMIUM ||
                PlanType.values().find { type ->
                    type.value == it.plan_type
                } == PlanType.SMART
        } ?: false

    override fun openPremiumPlanPage() {
        // The click is recorded before the browser opens.
        analytics.click(resources.getString(R.string.premium_plan_intro_at_1_11_3_click))
        // The query string comes from a string resource.
        val txtUrl: String =
            "https://service.example/about/plan/premium_plan/?" +
                resources.getString(R.string.premium_plan_l_id_param_7)

        val webpage: Uri = Uri.parse(txtUrl)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityLauncher.startActivitySafely(this, intent)
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        // 選択された日付をViewModelに保存
        inputViewModel.recallResult.value = selectedDate
        closeScreen(null)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including when coming back from the browser.
        analytics.sendScreen(this, "1.11.3_heartbeat_input_date_screen", null)
    }
}
