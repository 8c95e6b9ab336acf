/*
 * Edits one body weight record. load fills the date, time and weight once, first from the opened
 * record and then, if the record has an id, from the server's detail. save checks that all three
 * values are set and sends the weight, rounded to one decimal, together with the measured time. It
 * then writes the weight to the local table on the io dispatcher and emits saveEvent. Deleting
 * happens in two steps: confirmDelete emits confirmEvent, then delete calls the server. Every
 * failure sets message to the same string resource id.
 */
package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import app.data.repository.WeightRepository
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.request.UserWeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightResponse
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

/**
 * One body weight record being entered or edited, shared by the screens of nav_graph_weight_input:
 * its day ([date]), time ([time]) and weight in kg ([weight]). [record] is the record opened (an
 * id when it exists, else only its date). OK posts a new record or puts the changed one, and keeps
 * the weight in the device's weight table too, where the weight list reads it; delete removes it
 * from the server.
 */
class WeightInputViewModel(
    private val healthRepository: HealthRepository,
    private val weightRepository: WeightRepository,
    private val record: WeightResponse?
) : BaseViewModel() {

    /**
     * Holds the day as local midnight, built by toDate.
     */
    val date = MutableLiveData<Date?>()
    val time = MutableLiveData<LocalTime?>()
    val weight = MutableLiveData<Double?>()
    /**
     * Holds a string resource id and is not text. Every failure here uses the same id.
     */
    val message = MutableLiveData<Int?>()
    val saveEvent = MutableLiveEvent<Unit>()
    val deleteEvent = MutableLiveEvent<Unit>()
    val confirmEvent = MutableLiveEvent<Unit>()

    /**
     * Also decides the kind of save: save passes record?.id, and null there means a new record.
     */
    val isExisting: Boolean
        get() = record?.id != null

    /**
     * Makes sure a second load does not overwrite values being edited. It is reset when the detail
     * fetch fails, so a later load can try again.
     */
    private var loaded = false

    /** Takes the opened record once: an existing one is read from the server. */
    fun load() {
        if (loaded) return
        loaded = true
        // Uses the first ten characters of record.date when there are at least ten. A shorter or
        // missing date means today.
        val day = record?.date?.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
        date.value = toDate(day)
        weight.value = record?.weight?.toDoubleOrNull()
        val id = record?.id
        if (id == null) {
            val now = LocalTime.now()
            // A new record's time is rounded down to ten minutes, for example 14:37 becomes 14:30.
            time.value = LocalTime.of(now.hour, now.minute / 10 * 10)
            return
        }
        launch(true) {
            try {
                val detail = healthRepository.fetchUserWeightDetail(id)
                // In measured_at, characters 0–9 are read as the date and characters 11–15 as
                // HH:mm. These values replace the ones taken from record.
                date.value = toDate(LocalDate.parse(detail.measured_at.take(10)))
                time.value = LocalTime.parse(detail.measured_at.substring(11, 16))
                weight.value = detail.body_weight
            } catch (e: Exception) {
                // Cancellation is rethrown so that it is not reported as an input error. The same
                // check appears in save and delete.
                if (e is kotlinx.coroutines.CancellationException) throw e
                loaded = false
                message.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            }
        }
    }

    fun save() {
        val day = date.value
        val at = time.value
        val kg = weight.value
        // All three values must be set. If any one is null, nothing is sent.
        if (day == null || at == null || kg == null) {
            message.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            return
        }
        // The day is converted before launch, from the Date value as it is at this moment.
        val localDay = toLocalDate(day)
        launch(true) {
            try {
                // BigDecimal of the Double is rounded HALF_UP to one decimal, for example 61.25
                // becomes "61.3". A null id posts a new record and an id updates that record.
                healthRepository.saveUserWeight(
                    record?.id,
                    UserWeightRequest(
                        BigDecimal(kg).setScale(1, RoundingMode.HALF_UP).toPlainString(),
                        HeartRateInputViewModel.measuredAt(localDay, at)
                    )
                )
                // Builds the local instant from the day's midnight plus the chosen hour and
                // minute. Seconds and milliseconds stay at zero, because toDate cleared them.
                val measured = Calendar.getInstance().apply {
                    time = day
                    set(Calendar.HOUR_OF_DAY, at.hour)
                    set(Calendar.MINUTE, at.minute)
                }.time
                // The local table is written on the io dispatcher, just as LocalRecordsTest does
                // for Room.
                withContext(weightRepository.dispatchersProvider.io) {
                    weightRepository.upsertWeight(measured, kg, true)
                }
                // Sent only after both the server write and the local write succeed. If the local
                // write fails, the server record already exists and only message changes.
                saveEvent.call(Unit)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                message.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            }
        }
    }

    /**
     * A new record has nothing to delete, so no confirmation is shown for it.
     */
    fun confirmDelete() {
        if (isExisting) confirmEvent.call(Unit)
    }

    fun delete() {
        // Does nothing when there is no id.
        val id = record?.id ?: return
        launch(true) {
            try {
                // A response whose result is false shows the error message and does not emit
                // deleteEvent.
                if (healthRepository.deleteUserWeight(id).result) deleteEvent.call(Unit)
                else message.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                message.value = R.string.graph_repeat_or_friendly_initial_cond_input_errmsg
            }
        }
    }

    /**
     * clear() sets every time field to zero, so the result is local midnight. The Calendar month
     * starts at zero, which is why one is subtracted.
     */
    private fun toDate(day: LocalDate): Date = Calendar.getInstance().apply {
        clear()
        set(day.year, day.monthValue - 1, day.dayOfMonth)
    }.time

    /**
     * The reverse of toDate: the zero-based Calendar month gets one added back.
     */
    private fun toLocalDate(date: Date): LocalDate = Calendar.getInstance().let {
        it.time = date
        LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
    }
}
