/*
 * Lets the keyboard's Done action close the keyboard of the upper price field, through the filter
 * fragment.
 */
package fragments

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import databinding.FilterPriceBinding
import jp.co.valvilio.rakukatsu.app.ui.fragment.FilterPriceFragment

/** Done on the keyboard of the upper price closes the keyboard. */
class PriceEditorActionListener(
    private val view: View,
    private val fragment: FilterPriceFragment,
    private val binding: FilterPriceBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true marks Done as handled. Any other action returns false and keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard(binding.maxPrice)
            return true
        }
        return false
    }
}
