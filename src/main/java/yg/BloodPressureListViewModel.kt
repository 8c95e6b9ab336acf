package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import event.MutableLiveEvent
import fg.GraphPeriod
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureResponse
import jp.co.valvilio.senior.app.R

/**
 * The blood pressure list: one period of daily readings with the average ([systolicLabel]) and the
 * range ([diastolicLabel]) of the period. A tapped day or the input buttons open the record, or a
 * new one for the day, through [navigation].
 */
class BloodPressureListViewModel(private val healthRepository: HealthRepository) :
    HealthRecordListViewModel<BloodPressureResponse>() {

    var records: List<BloodPressureResponse> = emptyList()
        private set

    /** True while the user's plan does not reach the period shown. */
    val premiumFlag = MutableLiveData<Boolean>()
    val systolicLabel = MutableLiveData<String>()
    val diastolicLabel = MutableLiveData<String>()
    val dataLoading = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    /** The message of the last failed load, or null. */
    val errorState = MutableLiveData<Int?>()
    val refreshTrigger = MutableLiveData<List<BloodPressureResponse>>()
    /** Whether a period after the one shown can be chosen. */
    val dateSelected = MutableLiveData<Boolean>()
    val navigation = MutableLiveEvent<BloodPressureResponse>()

    suspend fun loadBloodPressureRecords() = loadPeriod()

    override suspend fun fetch(period: GraphPeriod, target: String): Page<BloodPressureResponse> =
        healthRepository.fetchBloodPressureList(period.param, target).let {
            val range = listOfNotNull(it.systolic_range, it.diastolic_range).joinToString(" / ")
            Page(it.target, it.display_target, it.average, range, it.data.orEmpty(),
                it.available_flag ?: true, it.enterable_flag ?: true)
        }

    override fun onLoadingChanged(loading: Boolean) {
        dataLoading.value = loading
    }

    override fun onLoaded(page: Page<BloodPressureResponse>) {
        records = page.records
        errorState.value = null
        premiumFlag.value = !page.available
        systolicLabel.value = page.average ?: ""
        diastolicLabel.value = page.range ?: ""
        emptyState.value = page.records.none { !it.systolic.isNullOrEmpty() || !it.diastolic.isNullOrEmpty() }
        refreshTrigger.value = page.records
        dateSelected.value = hasNextPeriod()
    }

    override fun onFailed(e: Exception, isNetwork: Boolean, isSessionExpired: Boolean) {
        errorState.value = if (isNetwork) R.string.no_network_connection_snackbar_title
        else R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
    }

    fun openRecord(record: BloodPressureResponse) {
        navigation.call(record)
    }

    /** A new reading for [date] (the day shown when none is given). */
    fun openInput(date: String = target) {
        navigation.call(BloodPressureResponse(null, date, null, null, null))
    }
}
