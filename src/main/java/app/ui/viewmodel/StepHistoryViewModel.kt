/*
 * Backs a monthly step-history screen. Init posts to currentDate a LocalDate two years before the
 * repository's first date. setSelectedPeriod must come before loadStepHistory, which fetches that
 * year and month, stores the steps under its period key and then fires refreshEvent.
 */
package app.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.FindFirstDateContinuation
import app.data.repository.StepRepository
import app.model.ResourceProvider
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.Step
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import java.util.Calendar

class StepHistoryViewModel(
    private val resources: ResourceProvider,
    private val stepRepository: StepRepository
) : ViewModel() {

    private var selectedYear = 0
    private var selectedMonth = 0
    val startLabel = ObservableField("")
    val endLabel = ObservableField("")
    /** Texts of the step-history header binding: the average steps and the days the goal was met. */
    val averageStep = ObservableField("")
    val clearCount = ObservableField("")
    /**
     * One LiveData per "year-month" key. It is created on the first load and reused afterwards, so
     * observers of a period keep the same instance.
     */
    val stepsByPeriod = mutableMapOf<String, MutableLiveData<List<Step>>>()
    val currentDate = MutableLiveData<LocalDate>()
    val refreshEvent = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            val firstDate = withContext(stepRepository.dispatchersProvider.dispatcher) {
                stepRepository.findFirstDate()
            }
            val calendar = Calendar.getInstance()
            calendar.time = firstDate
            // Start two years before the date returned by the repository
            val year = calendar.get(Calendar.YEAR)
            // Calendar months start at 0 and LocalDate months at 1, hence the +1.
            currentDate.value = LocalDate.of(
                year,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            ).minusYears(2)
        }
    }

    fun calculateAverage(values: List<Int>): Int {
        var sum = 0
        for (v in values) sum += v
        // Rounds up: steps 3 and 4 sum to 7, and 7 / 2 = 3.5 gives 4. An empty list gives 0 rather
        // than dividing by zero.
        return if (values.isNotEmpty()) Math.ceil(sum.toDouble() / values.size).toInt() else 0
    }

    fun formatYearMonth(year: Int, month: Int): String = "$year-$month"

    fun setSelectedPeriod(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month
    }

    fun loadStepHistory() {
        viewModelScope.launch {
            // Reads the selected period when the coroutine runs; before any setSelectedPeriod call
            // the key is "0-0".
            val key = formatYearMonth(selectedYear, selectedMonth)
            stepsByPeriod.getOrPut(key) { MutableLiveData() }.value =
                stepRepository.fetchSteps(selectedYear, selectedMonth)
            refreshEvent.call()
        }
    }
}
