/*
 * Writes each observed value into the fragment's tv_input_value text view. The value must be a
 * CharSequence, otherwise the cast throws, and requireView throws if the fragment has no view.
 */
package app.ui.screens

import android.widget.TextView
import androidx.lifecycle.Observer
import app.databinding.ResourceIds
import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightInputFragment

class WeightInputObserver<T>(private val fragment: WeightInputFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val tvInputValue: TextView =
            fragment.requireView().findViewById(ResourceIds.tv_input_value)!!
        tvInputValue.text = value as CharSequence
    }
}
