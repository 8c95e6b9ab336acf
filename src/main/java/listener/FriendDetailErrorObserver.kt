package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer of a screen that tells its uses apart by [index]: [owner] is the screen, which handles
 * the value through event.IndexedValueHandler.
 */
class FriendDetailErrorObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = dispatchIndexedValue(owner, FriendDetailErrorObserver::class.java, index, value)
}
