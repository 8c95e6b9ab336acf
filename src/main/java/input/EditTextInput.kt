package input

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

// Input behaviour of the family member's name.

/** The enter key adds no line break. */
fun EditText.disableEnterKeyPress() {
    setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_ENTER }
}

/** No cut, copy or paste menu. */
fun EditText.disableEnableShortcut() {
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }
}

/** A tap selects the whole name. */
fun EditText.autoSelectOnTap() {
    setSelectAllOnFocus(true)
}
