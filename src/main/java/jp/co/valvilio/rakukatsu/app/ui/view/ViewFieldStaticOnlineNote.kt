/*
 * Shows a label, a field value, an optional not-live label and an optional line, set from XML and
 * changed later through setters. init inflates the layout into this view, binds the four children
 * and reads autoScrollAttributes; the setters swap texts and toggle the visibility of this whole
 * view.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.valvilio.senior.app.R

class ViewFieldStaticOnlineNote @JvmOverloads constructor(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes) {
    private val labelView: TextView
    private val notLiveLabelView: TextView
    private val fieldStaticView: TextView
    private val lineView: View

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_field_static_online_note, this, true).apply {
            labelView = findViewById(R.id.label)!!
            notLiveLabelView = findViewById(R.id.notLiveLabel)!!
            fieldStaticView = findViewById(R.id.fieldStatic)!!
            lineView = findViewById(R.id.line)!!

            context.theme.obtainStyledAttributes(
                attributes,
                R.styleable.autoScrollAttributes,
                0, 0
            ).apply {
                try {
                    val labelText = getString(R.styleable.autoScrollAttributes_labelText)
                    val fieldText = getString(R.styleable.autoScrollAttributes_fieldText)
                    // getDimension returns pixels, so the fallbacks are the pixel sizes of
                    // normal_size and enlarge_size, applied with COMPLEX_UNIT_PX below.
                    val labelSize = getDimension(R.styleable.autoScrollAttributes_labelTextSize, resources.getDimensionPixelSize(R.dimen.normal_size).toFloat())
                    val fieldSize = getDimension(R.styleable.autoScrollAttributes_fieldTextSize, resources.getDimensionPixelSize(R.dimen.enlarge_size).toFloat())
                    val lineVisible = getBoolean(R.styleable.autoScrollAttributes_showLine, false)

                    if (fieldText.isNullOrBlank()) {
                        // A missing or blank fieldText hides the whole view from the start, while
                        // the children are still filled in.
                        visibility = View.GONE
                    }
                    labelView.visibility = View.VISIBLE
                    labelView.text = labelText
                    fieldStaticView.text = fieldText
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize)
                    fieldStaticView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldSize)
                    lineView.visibility = if (lineVisible) View.VISIBLE else View.GONE
                } finally {
                    // Runs even if reading throws, so the TypedArray is always handed back.
                    recycle()
                }
            }
        }
    }

    fun setFieldText(fieldText: String?) {
        // Null hides the whole view, but an empty string still shows it with empty text.
        if (fieldText == null) {
            this.visibility = View.GONE
            return
        }
        fieldStaticView.text = fieldText
        this.visibility = View.VISIBLE
        requestLayout()
    }

    fun setLabelText(labelText: String?) {
        if (labelText == null) {
            this.visibility = View.GONE
            return
        }
        labelView.text = labelText
        this.visibility = View.VISIBLE
        requestLayout()
    }

    fun setNotLiveLabel(labelText: String?) {
        // Swaps the normal label for the not-live one without touching this view's own visibility,
        // so a view hidden by setFieldText stays hidden.
        notLiveLabelView.visibility = View.VISIBLE
        notLiveLabelView.text = labelText
        labelView.visibility = View.GONE
    }
}
