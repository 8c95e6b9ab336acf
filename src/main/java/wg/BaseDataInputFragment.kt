/*
 * Builds a numeric input screen entirely in code: an optional description, a row with a number
 * field and a unit label, and an OK button. Subclasses supply the values through the open hooks.
 * onCreateView builds the views, onViewCreated then calls observeViewModel, and each onResume
 * applies the title. The same getDecimalPlaces value formats the opening value and rounds the
 * confirmed one.
 */
package wg

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Base of the numeric inputs (e.g. height): a number field opened on [getInitialValue] with its
 * unit ([getUnitRes]) and an optional description. OK passes the value, rounded to
 * [getDecimalPlaces] places (null when the field holds no number), to [onValueConfirmed].
 */
open class BaseDataInputFragment : Fragment() {

    open fun getInitialValue(): Double? = null

    /**
     * A return of 0 means no title, and onResume then leaves the activity's title as it is.
     */
    open fun getTitleRes(): Int = 0

    /**
     * A return of 0 means no unit label is added to the row.
     */
    open fun getUnitRes(): Int = 0

    open fun getDescriptionRes(): Int? = null

    open fun getDecimalPlaces(): Int = 0

    /** Called once the view exists, to observe the screen's view models. */
    open fun observeViewModel() {}

    open fun onValueConfirmed(value: Double?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val input = EditText(context).apply {
            // Without the signed flag, the keyboard offers digits and a decimal point but no
            // minus.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The value is rounded half-up, trailing zeros are stripped, and toPlainString avoids
            // exponent notation. For example, 65.25 at 1 place shows as "65.3", and 170.0 shows as
            // "170".
            getInitialValue()?.let { setText(BigDecimal(it).setScale(getDecimalPlaces(), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()) }
        }
        val row = LinearLayout(context).apply {
            // A zero width with weight 1 gives the field all of the row's width that the unit
            // label does not use.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (getUnitRes() != 0) addView(TextView(context).apply { setText(getUnitRes()) })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            getDescriptionRes()?.let { addView(TextView(context).apply { setText(it) }) }
            addView(row)
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    // Empty or non-numeric text gives null. valueOf rounds from the double's
                    // decimal text, so 12.345 at 2 places confirms as 12.35.
                    val value = input.text.toString().toDoubleOrNull()?.let {
                        BigDecimal.valueOf(it).setScale(getDecimalPlaces(), RoundingMode.HALF_UP).toDouble()
                    }
                    onValueConfirmed(value)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, after onCreateView has built the views.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so the title comes back after another screen has changed it.
        if (getTitleRes() != 0) activity?.setTitle(getTitleRes())
    }
}
