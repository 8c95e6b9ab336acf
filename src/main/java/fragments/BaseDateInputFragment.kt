package fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalDate
import java.time.YearMonth
import java.util.Calendar

/**
 * Base of the blood-pressure date input: a calendar from [getEarliestDate] (or the first month of
 * [getMinMonth]) to [getMaxMonth] or today, showing [getSelectedDate]; a tap passes the date to
 * [onDateSelected]. When the plan limits the months, a mask offers the premium plan.
 */
open class BaseDateInputFragment : Fragment(R.layout.fragment_search_filter_date_input) {

    open fun getDefaultDate(): LocalDate = LocalDate.now()

    open fun getSelectedDate(): LocalDate = getDefaultDate()

    open fun getEarliestDate(): LocalDate = LocalDate.of(1900, 1, 1)

    /** First month a user of the current plan may choose, or null when no limit applies. */
    open fun getMinMonth(): YearMonth? = null

    open fun getMaxMonth(): YearMonth? = null

    open fun getMaskMessage(): Int? = null

    open fun getMaskButtonText(): Int? = null

    open fun onPremiumPlanClick() {}

    open fun onDateSelected(selectedDate: LocalDate) {}

    /** Shows [getSelectedDate] again, e.g. after a date was stored. */
    fun refreshDateDisplay(date: LocalDate? = null) {
        view?.findViewById<CalendarView>(R.id.calendar_view)?.date = millis(date ?: getSelectedDate())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = view.findViewById<CalendarView>(R.id.calendar_view) ?: return
        val limit = getMinMonth()
        var min = getEarliestDate()
        limit?.let { val start = LocalDate.of(it.year, it.monthValue, 1); if (start.isAfter(min)) min = start }
        var max = LocalDate.now()
        getMaxMonth()?.let { val end = LocalDate.of(it.year, it.monthValue, it.lengthOfMonth()); if (end.isBefore(max)) max = end }
        calendar.minDate = millis(min)
        calendar.maxDate = millis(max)
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
        }
        refreshDateDisplay()
        val message = getMaskMessage()
        if (limit != null && message != null) {
            view.findViewById<View>(R.id.mask_area)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.mask_message)?.setText(message)
            view.findViewById<Button>(R.id.mask_button)?.apply {
                getMaskButtonText()?.let { setText(it) }
                setOnClickListener { onPremiumPlanClick() }
            }
        }
    }

    private fun millis(date: LocalDate): Long = Calendar.getInstance().apply {
        clear()
        set(date.year, date.monthValue - 1, date.dayOfMonth)
    }.timeInMillis
}
