/*
 * Closes the keyboard of both price fields whenever the view this listener is set on is touched.
 */
package fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import jp.co.valvilio.rakukatsu.app.ui.fragment.FilterPriceFragment

/** A touch outside the price fields closes the keyboard. */
class PriceTouchListener(
    private val view: View,
    private val fragment: FilterPriceFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // When the fragment's binding is null, nothing is hidden.
        fragment.binding?.let {
            fragment.hideKeyboard(it.minPrice)
            fragment.hideKeyboard(it.maxPrice)
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its own
        // handling.
        return false
    }
}
