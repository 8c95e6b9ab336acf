/*
 * Date picker for weight entry, built on BaseDateInputFragment, which calls these overrides for
 * its default, range, month limit and premium link. Free or paid status comes from the plans in
 * StartUserPlanViewModel, where a plan counts as paid only if it maps to PREMIUM or SMART. A
 * chosen day becomes a java.util.Date at local start of day and is written into a view model
 * shared across the weight-input navigation graph before the screen closes.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.net.Uri

import model.PlanType

import java.time.YearMonth
import java.util.Calendar
import java.util.Date

import androidx.navigation.fragment.findNavController

import jp.co.valvilio.senior.app.R

import userplan.StartUserPlanViewModel

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

import org.threeten.bp.zone.ZoneOffsetTransition

import org.threeten.bp.Instant as EpochInstant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneId as ZoneIdHelper
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

import wg.BaseDateInputFragment

import yg.WeightInputViewModel

import zg.ActivityLauncher
import app.model.AnalyticsTracker

/**
 * Date input for weight logging; adapts to user plan and premium CTA.
 */
class WeightDateInputFragment : BaseDateInputFragment() {

    /**
     * Despite its name this holds the view model, scoped to R.id.nav_graph_weight_input so the
     * date is shared with other screens in that graph; the lookup fails if that graph is not on
     * the back stack.
     */
    private val selectedDate: WeightInputViewModel by lazy {
        getViewModel<WeightInputViewModel>(owner = {
            ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_weight_input))
        })
    }
    private val userPlan: StartUserPlanViewModel by lazy {
        getKoin().get<StartUserPlanViewModel>()
    }
    private val analytics: AnalyticsTracker by lazy {
        getKoin().get<AnalyticsTracker>()
    }


    /**
     * A null stored date falls back to now, and the Calendar only carries the epoch millis into a
     * LocalDate in the system zone.
     */
    override fun getDefaultDate(): LocalDate {
        val cal = Calendar.getInstance()
        cal.time = selectedDate.date.value ?: Date()
        return EpochInstant.ofEpochMilli(cal.timeInMillis)
            .atZone(ZoneIdHelper.systemDefault())
            .toLocalDate()
    }

    override fun getMinDate(): LocalDate {
        return LocalDate.of(2000, Month.JANUARY, 1)
    }

    override fun getMaxDate(): LocalDate {
        return LocalDate.now()
    }

    override fun getMaskResId(): Int? {
        return R.string.health_input_date_mask_btn_txt
    }

    override fun getMessageResId(): Int? {
        return R.string.health_input_date_mask_message
    }

    override fun getLimitedMonth(): YearMonth? {
        // Plan values with no matching PlanType count as UNKNOWN, and a null plan list counts as
        // free.
        val planType = PlanType.UNKNOWN
        val isPaidUser = userPlan.plans?.any { item ->
            val userPlanType = PlanType.values().find {
                it.value == item.plan_type
            }?:planType
            userPlanType == PlanType.PREMIUM || userPlanType == PlanType.SMART
        } ?: false
        return if (!isPaidUser) {
            // For free users the limit is this month minus the configured count, crossing into the
            // previous year when needed; a count of 3 in February gives November.
            LocalDate.now().minusMonths(resources.getInteger(R.integer.health_data_available_months_for_free_users).toLong()).let {
                YearMonth.of(it.year, it.monthValue)
            }
        } else {
            null
        }
    }

    /**
     * Same paid check as getLimitedMonth, but free users get the month of getMinDate instead of a
     * rolling limit.
     */
    override fun getLimitedMonthOrDefault(): YearMonth? {
        val planType = PlanType.UNKNOWN
        val isPaidUser = userPlan.plans?.any { item ->
            val userPlanType = PlanType.values().find {
                it.value == item.plan_type
            }?:planType
            userPlanType == PlanType.PREMIUM || userPlanType == PlanType.SMART
        } ?: false
        return if (!isPaidUser) {
                YearMonth.of(getMinDate().year, getMinDate().monthValue)
        } else {
            null
        }
    }

    override fun openPremiumPlanPage(){
        // The tap is logged before the browser page opens.
        analytics.trackEvent(getString(R.string.premium_plan_intro_at_1_8_3_click))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/about/plan/premium_plan/?" + getString(R.string.premium_plan_l_id_param_7)))
        intent.apply {
            // NEW_TASK lets the browser open in its own task.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ActivityLauncher.startActivitySafely(this, intent)
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        val dateModel = this.selectedDate
        val zoneId = ZoneIdHelper.systemDefault()
        java.util.Objects.requireNonNull(zoneId, "zone")
        // Start of the day in the system zone, moved past a gap if midnight falls into one
        var ldt: LocalDateTime = selectedDate.atTime(LocalTime.MIN)

        // A fixed ZoneOffset never has transitions, so only region zones need the gap check.
        if (zoneId !is ZoneOffset) {
            val transition: ZoneOffsetTransition? = zoneId.rules.getTransition(ldt)
            if (transition != null && transition.isGap) {
                // When clocks jump forward at midnight, that local time does not exist, so the
                // first valid time after the gap is used.
                ldt = transition.dateTimeAfter
            }
        }
        val result = ZonedDateTime.of(ldt, zoneId)

        val instant = result.toInstant()
        val date = try {
            Date(instant.toEpochMilli())
        } catch (e: ArithmeticException) {
            // toEpochMilli throws when the instant does not fit in a long of milliseconds, and the
            // caller sees it as IllegalArgumentException.
            throw IllegalArgumentException(e)
        }
        // Written before closing so screens sharing the graph's view model see the new date.
        dateModel.date.setValue(date)
        closeScreen(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the browser logs the screen again.
        analytics.trackScreen(this, "1.8.3_weight_input_date_screen", null)
    }
}
