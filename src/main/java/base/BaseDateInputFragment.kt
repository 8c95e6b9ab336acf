package base

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalDate
import java.time.YearMonth
import java.util.Calendar

/**
 * Base of the date inputs: a calendar from [minDate] to [maxDate]. A tap passes the date to
 * [onDateSelected] and, for inputs of several dates, adds it to or removes it from
 * [getSelectedDates] through [setSelectedDates]. When the plan limits the months
 * ([getMinMonth]), earlier dates can't be chosen and a mask offers the premium plan.
 */
open class BaseDateInputFragment(
    @LayoutRes contentLayoutId: Int = R.layout.fragment_search_filter_date_input
) : Fragment(contentLayoutId) {

    open val minDate: LocalDate
        get() = LocalDate.of(1900, 1, 1)

    open val maxDate: LocalDate
        get() = getToday()

    open val defaultDate: LocalDate
        get() = getToday()

    open fun getToday(): LocalDate = LocalDate.now()

    open fun getInitialDate(): LocalDate = defaultDate

    open fun getSelectedDate(): LocalDate = getInitialDate()

    open fun getSelectedDates(): List<LocalDate> = emptyList()

    open fun setSelectedDates(selectedDate: List<LocalDate>) {}

    /** Redraws the chosen dates; called once they changed. */
    open fun onDatesChanged(changed: List<LocalDate>? = null) {
        view?.findViewById<TextView>(R.id.selected_dates)?.text = getSelectedDates().joinToString("、") {
            "${it.monthValue}/${it.dayOfMonth}"
        }
    }

    open fun onDateSelected(selectedDate: LocalDate) {}

    /** First month a user of the current plan may choose, or null when no limit applies. */
    open fun getMinMonth(): YearMonth? = getRestrictedMonth()

    open fun getRestrictedMonth(): YearMonth? = null

    open fun getMaxMonth(): YearMonth? = null

    open fun getDefaultMonth(): YearMonth? = null

    open fun getMaskMessage(): Int? = null

    open fun getMaskButtonText(): Int? = null

    open fun getMaskMessageRes(): Int? = getMaskMessage()

    open fun getMaskButtonTextRes(): Int? = getMaskButtonText()

    open fun onPremiumPlanClick() = openPremiumPlan()

    open fun openPremiumPlan() {}

    /** Leaves the input for the screen that opened it. */
    fun navigateNext(args: Bundle? = null) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = view.findViewById<CalendarView>(R.id.calendar_view) ?: return
        val limit = getMinMonth()
        var min = minDate
        limit?.let { val start = LocalDate.of(it.year, it.monthValue, 1); if (start.isAfter(min)) min = start }
        var max = maxDate
        getMaxMonth()?.let { val end = LocalDate.of(it.year, it.monthValue, it.lengthOfMonth()); if (end.isBefore(max)) max = end }
        calendar.minDate = millis(min)
        calendar.maxDate = millis(max)
        calendar.date = millis(getSelectedDate())
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            val dates = getSelectedDates()
            setSelectedDates(if (date in dates) dates - date else (dates + date).sorted())
            onDateSelected(date)
        }
        val message = getMaskMessageRes()
        if (limit != null && message != null) {
            view.findViewById<View>(R.id.mask_area)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.mask_message)?.setText(message)
            view.findViewById<Button>(R.id.mask_button)?.apply {
                getMaskButtonTextRes()?.let { setText(it) }
                setOnClickListener { onPremiumPlanClick() }
            }
        }
        onDatesChanged()
    }

    private fun millis(date: LocalDate): Long = Calendar.getInstance().apply {
        clear()
        set(date.year, date.monthValue - 1, date.dayOfMonth)
    }.timeInMillis
}
