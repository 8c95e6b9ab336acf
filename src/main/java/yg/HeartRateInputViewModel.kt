package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.request.HeartRateRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRatePostResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/** The heart rate input graph names its view model by the screen that first shows its date. */
typealias HeartRateDateInputViewModel = HeartRateInputViewModel

/**
 * One heart rate record being entered or edited, shared by the screens of
 * nav_graph_heart_rate_input: its day ([date]), time ([time]) and value ([heartRate]). [record]
 * is the record opened (an id when it exists, else only its date). OK posts a new record or puts
 * the changed one; delete removes it.
 *
 * Scoped to nav_graph_health instead, the same class is the health screens' common refresh signal
 * ([refreshData]).
 */
class HeartRateInputViewModel(
    private val healthRepository: HealthRepository,
    private val record: HeartRateResponse?
) : BaseViewModel() {

    val date = MutableLiveData<LocalDate?>()
    val time = MutableLiveData<LocalTime?>()
    val heartRate = MutableLiveData<Int?>()

    /** The date screen's name for [date]. */
    val recallResult: MutableLiveData<LocalDate?>
        get() = date

    /** The value screen's names for [date] and [heartRate]. */
    val targetDateForInput: MutableLiveData<LocalDate?>
        get() = date
    val defaultHeartRate: MutableLiveData<Int?>
        get() = heartRate

    val onOkEnabled = MutableLiveData(false)
    val loadingEvent = MutableLiveEvent<Boolean>()
    val saveEvent = MutableLiveEvent<HeartRatePostResponse>()
    val deleteEvent = MutableLiveEvent<Unit>()
    val confirmEvent = MutableLiveEvent<Unit>()
    val errorMessage = MutableLiveData<Int?>()
    val refreshEvent = MutableLiveEvent<Unit>()

    private var synced = false

    /** Takes the opened record's day once; a new record starts at the current time. */
    fun sync() {
        if (synced) return
        synced = true
        date.value = record?.date?.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
        if (record?.id == null) {
            val now = LocalTime.now()
            time.value = LocalTime.of(now.hour, now.minute / 10 * 10)
        }
        heartRate.value = record?.heart_rate?.toIntOrNull()
        updateOkEnabled()
    }

    /** Reads the time and value of an existing record. */
    suspend fun loadDetails() {
        val id = record?.id ?: return updateOkEnabled()
        if (time.value != null) return updateOkEnabled()
        loadingEvent.call(true)
        try {
            val detail = healthRepository.fetchHeartRateDetail(id)
            date.value = LocalDate.parse(detail.measured_at.take(10))
            time.value = LocalTime.parse(detail.measured_at.substring(11, 16))
            heartRate.value = detail.heart_rate
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            errorMessage.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
        } finally {
            loadingEvent.call(false)
            updateOkEnabled()
        }
    }

    fun updateOkEnabled() {
        onOkEnabled.value = date.value != null && time.value != null && heartRate.value != null
    }

    /** The value screen's OK. */
    fun register(value: Int) {
        heartRate.value = value
        updateOkEnabled()
    }

    fun save() {
        val day = date.value
        val at = time.value
        val value = heartRate.value
        if (day == null || at == null || value == null) {
            errorMessage.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            return
        }
        launch(false) {
            loadingEvent.call(true)
            try {
                saveEvent.call(healthRepository.saveHeartRate(record?.id, HeartRateRequest(value, measuredAt(day, at))))
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorMessage.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            } finally {
                loadingEvent.call(false)
            }
        }
    }

    fun confirmDelete() {
        if (record?.id != null) confirmEvent.call(Unit)
    }

    fun delete() {
        val id = record?.id ?: return
        launch(false) {
            loadingEvent.call(true)
            try {
                if (healthRepository.deleteHeartRate(id).result) deleteEvent.call(Unit)
                else errorMessage.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorMessage.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            } finally {
                loadingEvent.call(false)
            }
        }
    }

    /** Tells the health screens that a record changed. */
    fun refreshData() {
        refreshEvent.call(Unit)
    }

    companion object {
        /** measured_at as the API takes it. */
        fun measuredAt(date: LocalDate, time: LocalTime): String =
            "$date ${"%02d:%02d:00".format(time.hour, time.minute)}"
    }
}
