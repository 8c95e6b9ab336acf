package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import event.MutableLiveEvent
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalTime
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The health goals, shared by the screens of nav_graph_health_mark_setting: the goal weight
 * ([weight], kg) and the goal sleep ([sleepTime], hours and minutes). [load] reads the goals held
 * by the server, [save] sends them; the appropriate weight is the weight of a BMI of 22 at the
 * user's height, which is asked for first when the server has none.
 */
class HealthMarkSettingViewModel(private val healthRepository: HealthRepository) : BaseViewModel() {

    val weight = MutableLiveData<Double?>()
    val sleepTime = MutableLiveData<LocalTime?>()
    val message = MutableLiveData<String>()
    val error = MutableLiveEvent<Int>()
    val savedEvent = MutableLiveEvent<Unit>()
    /** Asks for the user's height, with the height known so far (or null). */
    val heightInputEvent = MutableLiveEvent<String?>()

    private var loaded = false

    fun load() {
        if (loaded) return
        loaded = true
        launch(true) {
            try {
                val mark = healthRepository.fetchHealthMark()
                weight.value = mark.weight.toDoubleOrNull()
                sleepTime.value = parseSleepTime(mark.sleeping_time)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                loaded = false
                error.call(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
            }
        }
    }

    /** Sets the goal weight to the weight of a BMI of 22 at the user's height. */
    fun setAppropriateWeight() {
        launch(true) {
            val height = try {
                healthRepository.fetchUserHeight().body_height
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                null
            }
            if (height == null || height <= 0.0) {
                heightInputEvent.call(null)
                return@launch
            }
            val meters = height / 100
            weight.value = BigDecimal(22 * meters * meters).setScale(1, RoundingMode.HALF_UP).toDouble()
            message.value = "%.1f cm".format(height)
        }
    }

    fun save() {
        launch(true) {
            try {
                healthRepository.postHealthMark(
                    weight.value?.let { BigDecimal(it).setScale(1, RoundingMode.HALF_UP).toPlainString() } ?: "",
                    sleepTime.value?.let { "%d:%02d".format(it.hour, it.minute) } ?: ""
                )
                savedEvent.call(Unit)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                error.call(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
            }
        }
    }

    private fun parseSleepTime(text: String): LocalTime? {
        val parts = text.split(":")
        val hours = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return if (hours in 0..23 && minutes in 0..59) LocalTime.of(hours, minutes) else null
    }
}
