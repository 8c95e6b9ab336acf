package fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import jp.co.valvilio.rakukatsu.app.ui.fragment.FilterPriceFragment

/**
 * An edit of one price field clears the error shown on the other one, whose value is
 * [otherPrice].
 */
class PriceTextWatcher(
    private val fragment: FilterPriceFragment,
    private val otherEditText: EditText,
    private val otherPrice: FilterPriceFragment.Price
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        otherEditText.error = null
    }
}
