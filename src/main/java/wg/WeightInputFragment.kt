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
import androidx.navigation.fragment.findNavController
import app.model.AnalyticsTracker
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Base of the weight inputs: a weight field in kg opened on [getWeight]; OK passes the value,
 * rounded to one decimal place, to [onWeightSelected] (a blank or non-numeric field passes
 * nothing). The header shows [getTitle]; [getScreenName] is recorded on resume.
 */
abstract class WeightInputFragment : Fragment() {

    abstract fun getWeight(): Double?

    abstract fun getTitle(): String

    abstract fun onWeightSelected(weight: Double)

    open fun getScreenName(): String? = null

    /** Back to the screen that opened the input. */
    fun popFragment(result: Bundle? = null) {
        findNavController().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            getWeight()?.let { setText(BigDecimal(it).setScale(1, RoundingMode.HALF_UP).toPlainString()) }
        }
        val row = LinearLayout(context).apply {
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply { text = "kg" })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(row)
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    input.text.toString().toDoubleOrNull()?.let {
                        onWeightSelected(BigDecimal.valueOf(it).setScale(1, RoundingMode.HALF_UP).toDouble())
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        getTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        getScreenName()?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
