package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.StepRepository
import event.MutableLiveEvent
import fg.GraphPeriod
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.util.Calendar

/**
 * The step list of the health tab: the daily steps the pedometer counted on this device, for one
 * week (Sunday to Saturday) or one month, newest day first, with their total. Today counts the
 * steps taken so far. [getTokenResult] fires after each load; the graph above the list follows
 * it.
 */
class StepViewModel(private val stepRepository: StepRepository) : BaseViewModel() {

    /** One day of the list. */
    data class StepItem(val date: LocalDate, val steps: Int)

    var mode: GraphPeriod = GraphPeriod.WEEK
        private set

    private var targetDay: LocalDate = LocalDate.now()

    /** The period shown: yyyy-MM in month mode, else the day inside the week, yyyy-MM-dd. */
    val targetDate: String
        get() = if (mode == GraphPeriod.MONTH) targetDay.toString().take(7) else targetDay.toString()

    var stepList: List<StepItem> = emptyList()
        private set

    val trackingParams: Map<String, String>
        get() = mapOf("period" to mode.param)

    val getTokenResult = MutableLiveEvent<Unit>()
    val listCreatedEvent = MutableLiveData<List<StepItem>>()
    val loadingChangedEvent = MutableLiveData<Boolean>()
    /** The first and last day of the period, and its total steps. */
    val dateChangedEvent = MutableLiveData<String>()
    val modeChangedEvent = MutableLiveData<GraphPeriod>()
    val nextEnabledEvent = MutableLiveData<Boolean>()

    fun initialize() {
        load()
    }

    fun changeMode(period: GraphPeriod) {
        mode = period
        load()
    }

    fun prev() {
        targetDay = if (mode == GraphPeriod.MONTH) targetDay.minusMonths(1) else targetDay.minusWeeks(1)
        load()
    }

    fun next() {
        if (!hasNext()) return
        targetDay = if (mode == GraphPeriod.MONTH) targetDay.plusMonths(1) else targetDay.plusWeeks(1)
        load()
    }

    private fun hasNext(): Boolean = !periodStart(
        if (mode == GraphPeriod.MONTH) targetDay.plusMonths(1) else targetDay.plusWeeks(1)
    ).isAfter(LocalDate.now())

    private fun periodStart(day: LocalDate): LocalDate =
        if (mode == GraphPeriod.MONTH) day.withDayOfMonth(1)
        else day.minusDays((day.dayOfWeek.value % 7).toLong())

    private fun load() {
        modeChangedEvent.value = mode
        launch(false) {
            loadingChangedEvent.value = true
            try {
                val start = periodStart(targetDay)
                val last = if (mode == GraphPeriod.MONTH) start.plusMonths(1).minusDays(1) else start.plusDays(6)
                val today = LocalDate.now()
                val end = if (last.isAfter(today)) today else last
                val items = withContext(stepRepository.dispatchersProvider.io) {
                    val current = stepRepository.findCurrentSteps()
                    val days = mutableListOf<StepItem>()
                    var day = end
                    while (!day.isBefore(start)) {
                        val stored = stepRepository.findStepByDate(toDate(day))
                        val steps = when {
                            stored == Int.MIN_VALUE -> 0
                            day == today -> stored + current
                            else -> stored
                        }
                        days.add(StepItem(day, if (steps < 0) 0 else steps))
                        day = day.minusDays(1)
                    }
                    days
                }
                stepList = items
                listCreatedEvent.value = items
                dateChangedEvent.value = "$start - $last  ${items.sumOf { it.steps }}"
                nextEnabledEvent.value = hasNext()
            } finally {
                loadingChangedEvent.value = false
                getTokenResult.call(Unit)
            }
        }
    }

    private fun toDate(day: LocalDate) = Calendar.getInstance().apply {
        clear()
        set(day.year, day.monthValue - 1, day.dayOfMonth)
    }.time
}
