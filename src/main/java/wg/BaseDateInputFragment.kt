package wg

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalDate
import java.time.YearMonth
import java.util.Calendar

/**
 * Base of the weight and heart-rate date inputs: a calendar from [getEarliestDate] to
 * [getLatestDate] opened on [getSelectedDate]; a tap passes the date to [onDateSelected]. When the
 * plan limits the months ([getFreeLimitMonth]), earlier dates can't be chosen and a mask offers
 * the premium plan ([openPremiumPlanPage]).
 */
open class BaseDateInputFragment : Fragment(R.layout.fragment_search_filter_date_input) {

    open fun getDefaultDate(): LocalDate = LocalDate.now()

    open fun getSelectedDate(): LocalDate = getDefaultDate()

    open fun getMinDate(): LocalDate = LocalDate.of(1900, 1, 1)

    open fun getEarliestDate(): LocalDate = getMinDate()

    open fun getMaxDate(): LocalDate = LocalDate.now()

    open fun getLatestDate(): LocalDate = getMaxDate()

    /** First month a user of the current plan may choose, or null when no limit applies. */
    open fun getFreeLimitMonth(): YearMonth? = getEarliestYearMonth()

    open fun getEarliestYearMonth(): YearMonth? = getLimitedMonth()

    open fun getLimitedMonth(): YearMonth? = getLimitedMonthOrDefault()

    open fun getLimitedMonthOrDefault(): YearMonth? = null

    open fun getMessageResId(): Int? = null

    open fun getMaskResId(): Int? = null

    open fun getResId_maskMessage(): Int? = getMessageResId()

    open fun getResId_maskButtonText(): Int? = getMaskResId()

    open fun openPremiumPlanPage() {}

    open fun onDateSelected(selectedDate: LocalDate) {}

    /** Leaves the input for the screen that opened it. */
    fun closeScreen(result: Bundle? = null) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = view.findViewById<CalendarView>(R.id.calendar_view) ?: return
        val limit = getFreeLimitMonth()
        var min = getEarliestDate()
        limit?.let { val start = LocalDate.of(it.year, it.monthValue, 1); if (start.isAfter(min)) min = start }
        calendar.minDate = millis(min)
        calendar.maxDate = millis(getLatestDate())
        calendar.date = millis(getSelectedDate())
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
        }
        val message = getResId_maskMessage()
        if (limit != null && message != null) {
            view.findViewById<View>(R.id.mask_area)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.mask_message)?.setText(message)
            view.findViewById<Button>(R.id.mask_button)?.apply {
                getResId_maskButtonText()?.let { setText(it) }
                setOnClickListener { openPremiumPlanPage() }
            }
        }
    }

    private fun millis(date: LocalDate): Long = Calendar.getInstance().apply {
        clear()
        set(date.year, date.monthValue - 1, date.dayOfMonth)
    }.timeInMillis
}
