/*
 * Restyles NumberPicker: init swaps the private selection divider drawable by reflection, and
 * addView styles each EditText child as it is attached.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import jp.co.valvilio.senior.app.R
import java.lang.reflect.Field

class SeniorNumberPicker(context: Context, attributes: AttributeSet) :
    NumberPicker(context, attributes) {

    init {
        //change divider
        val f : Field? = NumberPicker::class.java.declaredFields.firstOrNull {
            it.name == "mSelectionDivider"
        }
        f?.apply {
            try {
                isAccessible = true
                set(this@SeniorNumberPicker, ResourcesCompat.getDrawable(resources, R.drawable.senior_number_picker_divider, context.theme))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        val textPicker = child as? EditText ?: return
        textPicker.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack))
        // setTextSize(float) takes scaled pixels, so this is 42sp; children that are not EditText
        // pass through unstyled.
        textPicker.textSize = 42f
        textPicker.setTypeface(null, Typeface.BOLD)
    }
}
