/*
 * Builds one month's weight list, grouped into week buckets, for display. findMonthlyWeight
 * launches a coroutine that creates empty buckets and loads the month's measurements newest first
 * on the repository's IO dispatcher. It adds each measurement to the bucket covering its day,
 * drops the empty weeks and stores each week's mean in its header. The result is published through
 * monthlyWeightLiveData.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.db.entity.Measurement
import app.data.repository.WeightRepository
import app.ui.adapter.WeightListAdapter.WeightHeader
import app.ui.adapter.WeightListAdapter.WeightRow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class WeightListViewModel constructor(private val weightRepository: WeightRepository) : ViewModel() {

    data class TabTitle(val year: Int, val month: Int)

    val monthlyWeightLiveData = MutableLiveData<Map<WeightHeader, List<WeightRow>>>()

    class DescendingDateComparator : Comparator<Measurement> {
        override fun compare(o1: Measurement, o2: Measurement): Int = compareValues(o2.timestamp, o1.timestamp)
    }

    /**
     * Bounds run from the first to the last millisecond of the month in local time; month is
     * 1-based and shifted to Calendar's 0-based field.
     */
    private suspend fun findPeriod(year: Int, month: Int): List<Measurement> {
        val fromTime = Calendar.getInstance().apply {
            set(year, month - 1,
                1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Day is reset to 1 before year and month are set, so that running on the 31st cannot roll
        // a February target into March before getActualMaximum reads the month length.
        val toTime = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }

        return withContext(weightRepository.dispatchersProvider.io) {
            weightRepository.findPeriod(fromTime.time, toTime.time)
        }.sortedWith(DescendingDateComparator())
    }

    fun findMonthlyWeight(year: Int, month: Int): Job {
        return viewModelScope.launch {
            val weeks = createWeekBuckets(year, month)
            val list = findPeriod(year, month)
            // Fills the bucket lists in place, so it must run before empty buckets are filtered
            // out.
            distributeWeights(list, weeks)
            val nonEmptyMonth = removeEmptyWeeks(weeks)
            averageWeights(nonEmptyMonth)
            monthlyWeightLiveData.value = nonEmptyMonth
        }
    }

    fun removeEmptyWeeks(m: Map<WeightHeader, List<WeightRow>>): Map<WeightHeader, List<WeightRow>> {
        return m.filterValues { it.isNotEmpty() }
    }

    /**
     * Averages the week averages, not the single readings, to one decimal with HALF_DOWN: weeks of
     * 60.5 and 61.25 give 121.75 / 2 = 60.875, returned as 60.9.
     */
    fun calculateAverage(monthlyWeight: Map<WeightHeader, List<WeightRow>>): Double {
        if (monthlyWeight.isEmpty()) {
            return 0.0
        }
        return BigDecimal(monthlyWeight.entries.sumByDouble { it.key.average })
            .divide(
                BigDecimal(monthlyWeight.size), 1, RoundingMode.HALF_DOWN
            ).toDouble()
    }

    /**
     * Splits the month into seven-day buckets, the last one ending on the month's last day,
     * ordered from the latest week to the first.
     */
    fun createWeekBuckets(year: Int, month: Int): Map<WeightHeader, List<WeightRow>> {
        val sortedMap = TreeMap<WeightHeader, MutableList<WeightRow>>()
        val c = Calendar.getInstance()
        c.set(year, month - 1, 1)
        val actualMaximum = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Makes (month length / 7 + 1) buckets of seven days, with the last one ending on the
        // month's last day: a 31-day month gives 1–7, 8–14, 15–21, 22–28 and 29–31.
        for (i in 1..(actualMaximum / 7 + 1)) {
            val bEnd =
                if (i == actualMaximum / 7 + 1) {
                    actualMaximum
                } else {
                    i * 7
                }
            sortedMap[WeightHeader(i, (i - 1) * 7 + 1, bEnd)] =
                mutableListOf()
        }
        return sortedMap.descendingMap()
    }

    fun createTabTitles(count: Int): MutableList<TabTitle> {
        val mutableList = mutableListOf<TabTitle>()
        // Lists the months oldest first, ending with the current one; a fresh Calendar per step
        // keeps each offset relative to now, and Calendar.add handles year crossings.
        for (i in count - 1 downTo 0) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -i)
            mutableList.add(TabTitle(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1))
        }
        return mutableList
    }

    private fun averageWeights(map: Map<WeightHeader, List<WeightRow>>) {
        map.entries.forEach {
            if (it.value.isNotEmpty()) {
                // A null weight adds 0 but still counts in the divisor: rows of 60.0 and 62.0 give
                // 61.0.
                it.value.forEach { f -> it.key.average = it.key.average.plus(f.weight ?: 0.0) }
                it.key.average = it.key.average.div(it.value.size.toDouble())
            }
        }
    }

    private fun distributeWeights(
        list: List<Measurement>,
        month: Map<WeightHeader, List<WeightRow>>
    ) {
        for (measurement in list) {
            val cal = Calendar.getInstance()
            cal.time = Date(measurement.timestamp)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            for ((key, value) in month) {
                // Only the day of the month is compared, which relies on the list covering a
                // single month; the bucket ranges don't overlap, so each measurement lands in at
                // most one bucket.
                if (value is MutableList<WeightRow> && key.fromDay <= day && day <= key.toDay) {
                    value.add(WeightRow(day, measurement.rate))
                }
            }
        }
    }
}
