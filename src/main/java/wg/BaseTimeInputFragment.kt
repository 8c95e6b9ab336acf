package wg

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.model.AnalyticsTracker
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalTime

/**
 * Base of the time inputs: an hour picker (0-23) and a minute picker offering [getMinuteOptions],
 * opened on [getSelectedTime]. OK passes the chosen time to [onTimeSelected]. The header shows
 * [getTitle] and, below it, [getSubtitle] (the date the time belongs to).
 */
open class BaseTimeInputFragment : Fragment(R.layout.fragment_time_input) {

    open fun getTitle(): String = ""

    open fun getDateText(): String = ""

    open fun getSubtitle(): String = getDateText()

    /** Unit shown after the value, or null for the hour and minute labels of the layout. */
    open fun getUnitLabel(): String? = null

    /** Screen name recorded on resume, or null to record none. */
    open fun getScreenName(): String? = null

    open fun getInitialTime(): LocalTime = LocalTime.of(0, 0)

    open fun getSelectedTime(): LocalTime = getInitialTime()

    open fun getMinuteOptions(): List<Int> = (0..59).toList()

    open fun onTimeSelected(selectedTime: LocalTime) = submitSelectedTime(selectedTime)

    open fun submitSelectedTime(selectedTime: LocalTime) {}

    /** Back to the screen that opened the input. */
    fun back() {
        findNavController().popBackStack()
    }

    fun popFragment(result: Bundle? = null) = back()

    fun navigateBack() = back()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = getMinuteOptions()
        val time = getSelectedTime()
        val hourPicker = view.findViewById<NumberPicker>(R.id.hour_picker)!!
        val minutePicker = view.findViewById<NumberPicker>(R.id.minute_picker)!!
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.value = time.hour
        // The minute picker's value is an index into the options; it opens on the last option not
        // after the time's minute.
        minutePicker.minValue = 0
        minutePicker.maxValue = options.size - 1
        minutePicker.displayedValues = options.map { it.toString().padStart(2, '0') }.toTypedArray()
        minutePicker.value = options.indexOfLast { it <= time.minute }.coerceAtLeast(0)
        view.findViewById<Button>(R.id.ok_button)!!.setOnClickListener {
            onTimeSelected(LocalTime.of(hourPicker.value, options[minutePicker.value]))
        }
    }

    override fun onResume() {
        super.onResume()
        getTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = getSubtitle().takeIf { it.isNotEmpty() }
        getScreenName()?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }

    override fun onPause() {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = null
        super.onPause()
    }
}
