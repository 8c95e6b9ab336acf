package fragments

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer shared by several screens, each telling its use apart by [index]: [owner] is the
 * screen. A screen that implements event.IndexedValueHandler handles the value itself; another
 * screen's case goes into the when below.
 */
class SleepDetailObserver8(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            else -> dispatchIndexedValue(owner, SleepDetailObserver8::class.java, index, value)
        }
    }
}
