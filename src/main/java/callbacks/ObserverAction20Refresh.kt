package callbacks

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer of a screen that tells its uses apart by [index]: [owner] is the screen, which handles
 * the value through event.IndexedValueHandler.
 */
class ObserverAction20Refresh(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = dispatchIndexedValue(owner, ObserverAction20Refresh::class.java, index, value)
}
