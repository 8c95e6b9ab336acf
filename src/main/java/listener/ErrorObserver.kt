package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer of a screen that tells its uses apart by [index]: [owner] is the screen, which handles
 * the value through event.IndexedValueHandler.
 */
class ErrorObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = dispatchIndexedValue(owner, ErrorObserver::class.java, index, value)
}
