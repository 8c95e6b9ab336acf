package event

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A text watcher of a screen's input field: each change of [editText] (kept to [maxLength]
 * characters) goes to [owner]'s event.IndexedValueHandler as the watcher's class, the maximum
 * length and the text.
 */
open class IndexedTextWatcher(
    private val editText: EditText,
    private val maxLength: Int,
    private val owner: Any
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.length > maxLength) {
            editText.setText(text.take(maxLength))
            editText.setSelection(maxLength)
            return
        }
        dispatchIndexedValue(owner, this::class.java, maxLength, text)
    }
}
