package ui

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer of the friend flow of a screen: [owner] is the screen, which handles the value through
 * event.IndexedValueHandler; [activity] and [viewModel] are what it hands over and keeps itself.
 */
class FriendFlowObserver(private val owner: Any, private val activity: Any?, private val viewModel: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) = dispatchIndexedValue(owner, FriendFlowObserver::class.java, 0, value)
}
