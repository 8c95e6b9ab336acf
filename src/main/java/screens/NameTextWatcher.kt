package screens

import android.widget.EditText
import event.IndexedTextWatcher

/** Hands each change of the member name to the member edit screen (event.IndexedValueHandler). */
class NameTextWatcher(editText: EditText, maxLength: Int, owner: Any) : IndexedTextWatcher(editText, maxLength, owner)
