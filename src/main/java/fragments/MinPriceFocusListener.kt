package fragments

import android.view.View
import android.widget.EditText
import jp.co.valvilio.rakukatsu.app.ui.fragment.FilterPriceFragment

/** When [editText] loses focus, its number becomes the value of [price] (empty: none). */
class MinPriceFocusListener(
    private val editText: EditText,
    private val price: FilterPriceFragment.Price,
    private val fragment: FilterPriceFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            price.value = editText.text.toString().toIntOrNull()
        }
    }
}
