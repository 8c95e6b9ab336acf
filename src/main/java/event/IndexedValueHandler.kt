package event

import android.view.View

/**
 * A screen that handles, itself, what an observer or click listener shared by several screens
 * (one class serving many screens, told apart by the index each screen passes) hands it. The
 * shared classes pass their own class, the index and the value (the clicked view for a listener).
 */
interface IndexedValueHandler {
    fun onIndexedValue(source: Class<*>, index: Int, value: Any?)
}

/** Hands [value] to [owner] when it handles its shared observers itself. */
fun dispatchIndexedValue(owner: Any, source: Class<*>, index: Int, value: Any?) {
    (owner as? IndexedValueHandler)?.onIndexedValue(source, index, value)
}

/** Same for a click on [view]. */
fun dispatchIndexedClick(owner: Any, source: Class<*>, index: Int, view: View?) =
    dispatchIndexedValue(owner, source, index, view)
