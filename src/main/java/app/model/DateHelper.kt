package app.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates for the app: the day keys of the step, weight and walk-date tables, and the texts shown for
 * the API's date strings ("yyyy-MM-dd HH:mm:ss").
 */
object DateHelper {

    /**
     * Today as the tables key it: a day is stored as the Date of its midnight, so now() and
     * currentDate() give the start of the current day.
     */
    object Clock {
        fun now(): Date = startOfDay(Date())

        fun currentDate(): Date = now()

        /** The request form of a day, "yyyy-MM-dd". */
        fun format(date: Date): String = pattern("yyyy-MM-dd").format(date)

        fun formatDate(date: String?): String = DateHelper.formatDate(date)
    }

    val clock: Clock
        get() = Clock

    fun now(): Date = Clock.now()

    fun nowDate(): Date = Clock.now()

    fun today(): Date = Clock.now()

    fun tomorrow(): Date = Calendar.getInstance().apply {
        time = today()
        add(Calendar.DAY_OF_MONTH, 1)
    }.time

    fun formatForRequest(date: Date): String = Clock.format(date)

    /** "yyyy/MM/dd"; an empty text when the date is missing or unreadable. */
    fun formatDate(date: String?): String = formatDate(toDate(date))

    fun formatDate(date: Date?): String = date?.let { pattern("yyyy/MM/dd").format(it) } ?: ""

    /** "HH:mm"; an empty text when the date is missing or unreadable. */
    fun formatTime(date: String?): String = toDate(date)?.let { pattern("HH:mm").format(it) } ?: ""

    /** "yyyy/MM/dd HH:mm". */
    fun format(date: String?): String = format(date, "yyyy/MM/dd HH:mm")

    fun format(date: String?, format: String): String = toDate(date)?.let { pattern(format).format(it) } ?: ""

    /** The day of the month. */
    fun formatDay(date: Date): String = pattern("d").format(date)

    fun parse(date: String, format: String): Date = pattern(format).parse(date)!!

    fun parseDate(date: String?, format: String): Date? = date?.let {
        try {
            pattern(format).parse(it)
        } catch (e: ParseException) {
            null
        }
    }

    private fun toDate(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        for (format in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd")) {
            parseDate(date, format)?.let { return it }
        }
        return null
    }

    private fun pattern(format: String) = SimpleDateFormat(format, Locale.JAPAN)

    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
