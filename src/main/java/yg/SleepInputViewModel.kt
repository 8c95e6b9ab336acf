package yg

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import app.model.SingleLiveEvent
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserSleepTimeRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeResponse
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * One night of sleep being entered or edited, shared by the screens of nav_graph_sleep_input: the
 * bedtime ([selectedDate], [selectedTime]) and the wake-up time ([endDate], [endTime]). [record] is
 * the record opened (an id when it exists, else only the day of waking). OK posts a new record or
 * puts the changed one, once the wake-up time is after the bedtime; delete removes it.
 */
class SleepInputViewModel(
    private val healthRepository: HealthRepository,
    private val record: SleepTimeResponse?
) : BaseViewModel() {

    val selectedDate = MutableLiveData<LocalDate?>()
    val selectedTime = MutableLiveData<LocalTime?>()
    val endDate = MutableLiveData<LocalDate?>()
    val endTime = MutableLiveData<LocalTime?>()

    /** Bedtime and wake-up time once both their day and time are set. */
    val start = MediatorLiveData<LocalDateTime?>()
    val end = MediatorLiveData<LocalDateTime?>()

    /** The two times as the detail screen shows them. */
    val startDate = MediatorLiveData<String>()
    val endText = MediatorLiveData<String>()

    val message = MutableLiveData<String>()
    val adRequest = MutableLiveData<AdManagerAdRequest>()

    /** Destinations of the four pickers. */
    val startDatePickerEvent = SingleLiveEvent<Int>()
    val startTimePickerEvent = SingleLiveEvent<Int>()
    val endDatePickerEvent = SingleLiveEvent<Int>()
    val endTimePickerEvent = SingleLiveEvent<Int>()

    val savedEvent = SingleLiveEvent<Unit>()
    val deletedEvent = SingleLiveEvent<Unit>()
    val deleteConfirmEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    /** Messages of a failed save or delete, of a wake-up time not after the bedtime. */
    val errorEvent = SingleLiveEvent<Int>()
    val invalidRangeEvent = SingleLiveEvent<Int>()

    private var initialized = false

    init {
        fun combine(target: MediatorLiveData<LocalDateTime?>, date: MutableLiveData<LocalDate?>, time: MutableLiveData<LocalTime?>,
                    text: MediatorLiveData<String>) {
            val update = {
                val value = date.value?.let { d -> time.value?.let { t -> LocalDateTime.of(d, t) } }
                target.value = value
                text.value = listOfNotNull(date.value?.format(DAY), time.value?.format(TIME)).joinToString(" ")
            }
            target.addSource(date) { update() }
            target.addSource(time) { update() }
        }
        combine(start, selectedDate, selectedTime, startDate)
        combine(end, endDate, endTime, endText)
    }

    /** Takes the opened record once: an existing one is read from the server. */
    suspend fun initialize() {
        if (initialized) return
        initialized = true
        adRequest.value = AdManagerAdRequest.Builder().build()
        val id = record?.id
        if (id == null) {
            val day = record?.date?.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
            endDate.value = day
            selectedDate.value = day.minusDays(1)
            return
        }
        try {
            val detail = healthRepository.fetchSleepTimeDetail(id)
            selectedDate.value = LocalDate.parse(detail.sleep_in_time.take(10))
            selectedTime.value = LocalTime.parse(detail.sleep_in_time.substring(11, 16))
            endDate.value = LocalDate.parse(detail.wake_up_time.take(10))
            endTime.value = LocalTime.parse(detail.wake_up_time.substring(11, 16))
            message.value = detail.sleeping_time
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            initialized = false
            errorEvent.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
        }
    }

    fun startDateSelect() {
        startDatePickerEvent.value = R.id.sleepStartDateInputFragment
    }

    fun startTimeSelect() {
        startTimePickerEvent.value = R.id.sleepStartTimeInputFragment
    }

    fun endDateSelect() {
        endDatePickerEvent.value = R.id.sleepEndDateInputFragment
    }

    fun endTimeSelect() {
        endTimePickerEvent.value = R.id.sleepEndTimeInputFragment
    }

    fun okClick() {
        val from = start.value
        val to = end.value
        if (from == null || to == null) return
        if (!to.isAfter(from)) {
            invalidRangeEvent.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            return
        }
        launch(true) {
            try {
                healthRepository.saveSleepTime(record?.id, UserSleepTimeRequest(from.format(SENT), to.format(SENT)))
                savedEvent.value = Unit
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorEvent.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            }
        }
    }

    fun deleteClick() {
        if (record?.id != null) deleteConfirmEvent.value = Unit
    }

    fun delete() {
        val id = record?.id ?: return
        launch(true) {
            try {
                if (healthRepository.deleteSleepTime(id).result) deletedEvent.value = Unit
                else errorEvent.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorEvent.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            }
        }
    }

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/M/d")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm")
        val SENT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
