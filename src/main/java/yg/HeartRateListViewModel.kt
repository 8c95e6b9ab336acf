package yg

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import event.MutableLiveEvent
import fg.GraphPeriod
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse
import jp.co.valvilio.senior.app.R

/**
 * The heart rate list: one period of daily heart rates with their average. A day without a record
 * opens a new input for that day ([editingRecord]), a recorded day opens its record
 * ([selectedRecord]). Failures are told as string resources.
 */
class HeartRateListViewModel(private val healthRepository: HealthRepository) :
    HealthRecordListViewModel<HeartRateResponse>() {

    var heartRates: List<HeartRateResponse> = emptyList()
        private set

    val isGraphEnabled: Boolean
        get() = available

    val targetDateString: String
        get() = target

    /** Fires when a load finished; the graph redraws on it. */
    val inputComplete: MutableLiveEvent<Unit>
        get() = liveDataSource

    val listItems = MutableLiveData<List<HeartRateResponse>>()
    val isLoading = MutableLiveData<Boolean>()
    val averageValue = MutableLiveData<String>()
    /** True while the period is still running, so its average is provisional. */
    val isUnderRecord = MutableLiveData<Boolean>()
    val isNoResultLabel = MutableLiveData<Boolean>()
    val isPrevEnabled = MutableLiveData<Boolean>()
    val isNextEnabled = MutableLiveData<Boolean>()
    val showReviewDialog = MutableLiveEvent<Int>()
    val showPremiumDialog = MutableLiveEvent<Int>()
    val selectedRecord = MutableLiveEvent<HeartRateResponse>()
    val editingRecord = MutableLiveEvent<HeartRateResponse>()
    val showErrorDialog = MutableLiveEvent<Int>()
    val showNetworkErrorDialog = MutableLiveEvent<Int>()
    val showMaintenanceDialog = MutableLiveEvent<Int>()
    val showSessionExpiredDialog = MutableLiveEvent<Int>()
    val showCompletedDialog = MutableLiveEvent<Int>()

    suspend fun load() = loadPeriod()

    override suspend fun fetch(period: GraphPeriod, target: String): Page<HeartRateResponse> =
        healthRepository.fetchHeartRateList(period.param, target).let {
            Page(it.target, it.display_target, it.average, null, it.data.orEmpty(),
                it.available_flag ?: true, it.enterable_flag ?: true)
        }

    override fun onLoadingChanged(loading: Boolean) {
        isLoading.value = loading
    }

    override fun onLoaded(page: Page<HeartRateResponse>) {
        heartRates = page.records
        listItems.value = page.records
        averageValue.value = page.average ?: ""
        isUnderRecord.value = hasNextPeriod().not()
        isNoResultLabel.value = page.records.none { !it.heart_rate.isNullOrEmpty() }
        isPrevEnabled.value = true
        isNextEnabled.value = hasNextPeriod()
    }

    override fun onFailed(e: Exception, isNetwork: Boolean, isSessionExpired: Boolean) {
        when {
            (e as? retrofit2.HttpException)?.code() == 503 -> showMaintenanceDialog.call(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
            isSessionExpired -> showSessionExpiredDialog.call(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
            isNetwork -> showNetworkErrorDialog.call(R.string.no_network_connection_snackbar_title)
            else -> showErrorDialog.call(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
        }
    }

    /** A day of the list was tapped that has no record: a new record for that day. */
    fun selectDate(date: String) {
        editingRecord.call(HeartRateResponse(null, date, null, null))
    }

    fun selectRecord(record: HeartRateResponse) {
        if (record.id == null) selectDate(record.date) else selectedRecord.call(record)
    }

    fun onReviewResult(result: Bundle) {
        launch(false) { loadPeriod() }
    }

    fun onPremiumResult(result: Bundle) {
        launch(false) { loadPeriod() }
    }
}
