package base

import android.widget.EditText
import event.IndexedTextWatcher

/** Hands each change of a family page input to its screen (event.IndexedValueHandler). */
class GroupUserNameTextWatcher(editText: EditText, maxLength: Int, owner: Any) : IndexedTextWatcher(editText, maxLength, owner)
