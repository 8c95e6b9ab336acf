package ug

import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Observer shared by several screens, each telling its use apart by [index]: [owner] is the
 * screen. A screen that implements event.IndexedValueHandler handles the value itself; another
 * screen's case goes into the when below.
 */
class DetailObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            else -> dispatchIndexedValue(owner, DetailObserver::class.java, index, value)
        }
    }
}
