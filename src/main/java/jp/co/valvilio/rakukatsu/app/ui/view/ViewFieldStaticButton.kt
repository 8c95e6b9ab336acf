/*
 * A label-and-value row with an optional divider and a button, filled from XML attributes at
 * inflation. It hides itself when the value is missing. Callers attach the click handler and can
 * change the button text or the value later.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.valvilio.senior.app.R

/**
 * Field created from view_field_static_button.xml, declared into an ViewFieldStaticButton automatically
 */
class ViewFieldStaticButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
) : ConstraintLayout(context, attributes) {

    private val labelView: TextView
    private val fieldView: TextView
    private val lineView: View
    private val button: Button

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_field_static_button,
            this,
            true,
        ).apply {
            labelView = findViewById(R.id.label)!!
            fieldView = findViewById(R.id.fieldStatic)!!
            lineView = findViewById(R.id.line)!!
            button = findViewById(R.id.button)!!
        }

        // Reads attribute indices 2 for the label, 0 for the button text, 1 for the value and 3
        // for the divider, which defaults to hidden. The finally block recycles the TypedArray
        // even when a read fails.
        with(context.theme.obtainStyledAttributes(attributes, R.styleable.ViewFieldStaticButton, 0, 0)) {
            try {
                val label = getString(2)
                val buttonLabel = getString(0)
                val field = getString(1)
                val displayLine = getBoolean(3, false)

                // Hide if empty
                if (field.isNullOrBlank()) {
                    // A null or blank value hides the whole row, button included, but all texts
                    // are still set below.
                    this@ViewFieldStaticButton.visibility = View.GONE
                }

                labelView.text = label
                button.text = buttonLabel
                fieldView.text = field
                lineView.visibility = if (displayLine) View.VISIBLE else View.GONE
            } finally {
                recycle()
            }
        }
    }

    /**
     * Replaces any listener set before, since a Button holds a single click listener.
     */
    fun setButtonOnClickListener(onClickListener: OnClickListener) {
        button.setOnClickListener(onClickListener)
    }

    fun setButtonText(buttonText: String) {
        button.text = buttonText
        // Asks for a new layout, because new text can change the button's width.
        requestLayout()
    }

    fun setFieldText(text: String?) {
        // Only null hides the row. Any other string, even an empty one, makes the row visible with
        // that text.
        if(text == null) {
            this@ViewFieldStaticButton.visibility = View.GONE
        } else {
            this@ViewFieldStaticButton.visibility = View.VISIBLE
            fieldView.text = text
            requestLayout()
        }
    }
}
