package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import event.MutableLiveEvent
import fg.GraphPeriod
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeResponse
import jp.co.valvilio.senior.app.R

/**
 * The sleep list: one day, or the days of a week, month or year with the time slept and the
 * period's average ([labelState]). A tapped day or the input buttons open the record, or a new one
 * for the day, through [actionEvent].
 */
class SleepListViewModel(private val healthRepository: HealthRepository) :
    HealthRecordListViewModel<SleepTimeResponse>() {

    var sleepTimes: List<SleepTimeResponse> = emptyList()
        private set

    val periodType: GraphPeriod
        get() = graphPeriod

    /** False while the user's plan does not reach the period shown. */
    var actionInputVisible = true
        private set

    val listState = MutableLiveData<List<SleepTimeResponse>>()
    val loadState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    /** The message of the last failed load, or null. */
    val errorState = MutableLiveData<Int?>()
    val labelState = MutableLiveData<String>()
    val actionEvent = MutableLiveEvent<SleepTimeResponse>()

    suspend fun load() = loadPeriod()

    override suspend fun fetch(period: GraphPeriod, target: String): Page<SleepTimeResponse> =
        if (period == GraphPeriod.DAY) {
            healthRepository.fetchSleepTimeDay(target).let {
                Page(it.target, it.display_target, it.sleeping_time, null,
                    listOf(SleepTimeResponse(it.id, it.target, it.target, it.sleeping_time)),
                    it.available_flag ?: true, it.enterable_flag ?: true)
            }
        } else {
            healthRepository.fetchSleepTimeList(period.param, target).let {
                Page(it.target, it.display_target, it.average, null, it.data.orEmpty(), it.available_flag ?: true, true)
            }
        }

    override fun onLoadingChanged(loading: Boolean) {
        loadState.value = loading
    }

    override fun onLoaded(page: Page<SleepTimeResponse>) {
        sleepTimes = page.records
        actionInputVisible = page.available
        errorState.value = null
        labelState.value = page.average ?: ""
        emptyState.value = page.records.none { it.sleeping_time != null }
        listState.value = page.records
    }

    override fun onFailed(e: Exception, isNetwork: Boolean, isSessionExpired: Boolean) {
        errorState.value = if (isNetwork) R.string.no_network_connection_snackbar_title
        else R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
    }

    fun openRecord(record: SleepTimeResponse) {
        actionEvent.call(record)
    }

    /** A new record for [date] (the day shown when none is given). */
    fun openInput(date: String = target) {
        actionEvent.call(SleepTimeResponse(null, date, date, null))
    }

    /** The record of the day shown in the day view. */
    fun openDay() {
        sleepTimes.firstOrNull()?.let { openRecord(it) } ?: openInput()
    }
}
