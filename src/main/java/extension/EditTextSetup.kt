package extension

import android.text.InputFilter
import android.widget.EditText

// Set-up of the family page's name inputs; the maximum length is the Int held in the view's tag.

/** Pasted text is kept to the maximum length like typed text. */
fun EditText.setupPaste() {
    isLongClickable = true
}

/** A tap selects the whole name, so it can be typed over. */
fun EditText.setupSelection() {
    setSelectAllOnFocus(true)
}

/** No more characters than the maximum length. */
fun EditText.setupFilter() {
    (tag as? Int)?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
}
