package base

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.valvilio.senior.app.R
import org.threeten.bp.LocalTime

/**
 * Base of the sleep time inputs: an hour picker (0-23) and a minute picker offering
 * [getMinuteOptions], opened on [getSelectedTime]. OK passes the chosen time to [onTimeSelected].
 * The header shows [getTitle] (or [getLabel]) and, below it, [getFormattedDate].
 */
open class BaseTimeInputFragment : Fragment(R.layout.fragment_time_input) {

    open fun getLabel(): String = ""

    open fun getTitle(): String = getLabel()

    open fun getFormattedDate(): String = ""

    open fun getSelectedTime(): LocalTime = LocalTime.of(0, 0)

    open fun getMinuteOptions(): List<Int> = (0..59).toList()

    open fun onTimeSelected(selectedTime: LocalTime) {}

    /** Leaves the input for the screen that opened it. */
    fun navigateNext(args: Bundle? = null) {
        findNavController().popBackStack()
    }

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
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = getFormattedDate().takeIf { it.isNotEmpty() }
    }

    override fun onPause() {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = null
        super.onPause()
    }
}
