package fragments

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer of a screen that tells its uses apart by [index]: [owner] is the screen, which handles
 * the value through event.IndexedValueHandler; [extra] is what the screen also hands over (its
 * view model, context, activity or binding), which the screen keeps itself.
 */
class SaveEventObserver(private val owner: Any, private val extra: Any?, private val index: Int = 0) : Observer<Any?> {
    override fun onChanged(value: Any?) = dispatchIndexedValue(owner, SaveEventObserver::class.java, index, value)
}
