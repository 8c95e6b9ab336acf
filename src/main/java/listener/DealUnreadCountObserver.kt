package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The unread deal notices light the deal tab's pin.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class DealUnreadCountObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.getSharedViewModel().updateUnreadCounts(null, value as? Int)
            else -> dispatchIndexedValue(owner, DealUnreadCountObserver::class.java, index, value)
        }
    }
}
