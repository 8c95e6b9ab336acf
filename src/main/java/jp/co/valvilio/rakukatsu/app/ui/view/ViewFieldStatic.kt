/*
 * A label-and-value row with an optional divider, filled from XML attributes at inflation. The row
 * hides itself when the value is missing, and setFieldText can later show it again or hide it.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.valvilio.senior.app.R

/**
 * Field created from view_field_static.xml, declared into an ViewFieldStatic automatically
 */
class ViewFieldStatic @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
) : ConstraintLayout(context, attributes) {

    private val labelView: TextView
    private val fieldView: TextView
    private val lineView: View

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_field_static,
            this,
            true,
        ).apply {
            labelView = findViewById(R.id.label)!!
            fieldView = findViewById(R.id.fieldStatic)!!
            lineView = findViewById(R.id.line)!!
        }


        // Reads attribute indices 2 for the label, 0 for the value and 3 for the divider, which
        // defaults to hidden. The finally block recycles the TypedArray even if a read throws.
        with(context.theme.obtainStyledAttributes(attributes, R.styleable.ViewFieldStatic, 0, 0)) {
            try {
                val label = getString(2)
                val field = getString(0)
                val displayLine = getBoolean(3, false)

                // Hide if empty
                if (field.isNullOrBlank()) {
                    // Hides the row for a null or blank value. The texts are still applied, so a
                    // later setFieldText only needs to show the row again.
                    this@ViewFieldStatic.visibility = View.GONE
                }

                labelView.text = label
                fieldView.text = field
                lineView.visibility = if (displayLine) View.VISIBLE else View.GONE
            } finally {
                recycle()
            }
        }
    }

    fun setFieldText(fieldText: String?) {
        // Only null hides the row here. An empty or blank string is shown, unlike the check at
        // inflation.
        if(fieldText == null) {
            this@ViewFieldStatic.visibility = View.GONE
        } else {
            fieldView.text = fieldText
            this@ViewFieldStatic.visibility = View.VISIBLE
            requestLayout()
        }
    }
}
