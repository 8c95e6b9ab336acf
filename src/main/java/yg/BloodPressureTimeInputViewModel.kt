package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import app.model.NetworkMonitor
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.request.BloodPressureRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import retrofit2.HttpException
import java.io.IOException

/**
 * One blood pressure reading being entered or edited, shared by the screens of
 * nav_graph_blood_pressure_input: its day ([date]), time ([time]) and systolic/diastolic pair
 * ([bloodPressure]). [healthData] is the reading opened (an id when it exists, else only its
 * date). OK posts a new reading or puts the changed one; delete removes it.
 */
class BloodPressureTimeInputViewModel(
    private val healthRepository: HealthRepository,
    private val networkMonitor: NetworkMonitor,
    record: BloodPressureResponse?
) : BaseViewModel() {

    val healthData: BloodPressureResponse = record ?: BloodPressureResponse(null, LocalDate.now().toString(), null, null, null)

    val date = MutableLiveData<LocalDate?>()
    val time = MutableLiveData<LocalTime?>()
    val bloodPressure = MutableLiveData<Pair<Int, Int>?>()

    /** The time screen's names for [date] and [time]. */
    val bloodPressureDate: MutableLiveData<LocalDate?>
        get() = date
    val bloodPressureTime: MutableLiveData<LocalTime?>
        get() = time

    /** The day the reading belongs to, as the value screen's title shows it. */
    val measuredTime: MutableLiveData<LocalDate?>
        get() = date

    /** The value screen's OK: its pair is stored and the screen closes. */
    val onClickOkEvent = MutableLiveEvent<Unit>()

    val processing = MutableLiveData<Boolean>()
    val loading = MutableLiveEvent<Boolean>()
    val connectionEvent = MutableLiveEvent<Boolean>()
    /** Whether the device was online when the screen opened. */
    val networkStatus = MutableLiveData<Boolean>()
    val updateCompleted = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveEvent<Boolean>()
    val networkError = MutableLiveEvent<Exception>()
    val errorEvent = MutableLiveEvent<String?>()
    val authNavigationEvent = MutableLiveEvent<Boolean>()
    val reauthenticationEvent = MutableLiveEvent<Boolean>()
    val closeEvent = MutableLiveEvent<Boolean>()
    /** Fires when a reading was removed, for the screens that list readings. */
    val reloadEvent = MutableLiveEvent<Unit>()

    val navigationHelper = HealthNavigationHelper()

    private var initialized = false
    private var detailLoaded = false

    /** Takes the opened reading's day once; a new reading starts at the current time. */
    fun initialize() {
        if (initialized) return
        initialized = true
        networkStatus.value = networkMonitor.isAvailable()
        date.value = healthData.date.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
        if (healthData.id == null) {
            val now = LocalTime.now()
            time.value = LocalTime.of(now.hour, now.minute / 10 * 10)
        }
        val systolic = healthData.systolic?.toIntOrNull()
        val diastolic = healthData.diastolic?.toIntOrNull()
        if (systolic != null && diastolic != null) bloodPressure.value = systolic to diastolic
    }

    /** Reads the time and values of an existing reading, once. */
    fun loadBloodPressureData() {
        val id = healthData.id ?: return
        if (detailLoaded) return
        detailLoaded = true
        launch(false) {
            loading.call(true)
            try {
                val detail = healthRepository.fetchBloodPressureDetail(id)
                date.value = LocalDate.parse(detail.measured_at.take(10))
                time.value = LocalTime.parse(detail.measured_at.substring(11, 16))
                bloodPressure.value = detail.systolic to detail.diastolic
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                detailLoaded = false
                fail(e)
            } finally {
                loading.call(false)
            }
        }
    }

    fun onBloodPressureSelected(systolic: Int, diastolic: Int) {
        bloodPressure.value = systolic to diastolic
        onClickOkEvent.call(Unit)
    }

    /** Saves the reading: a new one is posted, [healthData] with an id is put. */
    fun updateBloodPressureWithResponse(healthData: BloodPressureResponse, showSnackBar: Boolean = false) {
        val day = date.value
        val at = time.value
        val values = bloodPressure.value
        if (day == null || at == null || values == null) {
            errorEvent.call(null)
            return
        }
        launch(false) {
            try {
                healthRepository.saveBloodPressure(
                    healthData.id,
                    BloodPressureRequest(values.first, values.second, HeartRateInputViewModel.measuredAt(day, at))
                )
                updateCompleted.value = true
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                fail(e)
            }
        }
    }

    fun deleteBloodPressureData(healthData: BloodPressureResponse) {
        val id = healthData.id ?: return
        launch(false) {
            try {
                deleteResult.call(healthRepository.deleteBloodPressure(id).result)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                deleteResult.call(false)
                fail(e)
            }
        }
    }

    fun sendReloadBloodPressureEvent() {
        reloadEvent.call(Unit)
    }

    /** The user left for the login screen; nothing is in progress any more. */
    fun onUserNavigated() {
        processing.value = false
    }

    private fun fail(e: Exception) {
        when {
            (e as? HttpException)?.code() == 401 -> reauthenticationEvent.call(true)
            e is IOException -> networkError.call(e)
            else -> errorEvent.call(null)
        }
    }
}
