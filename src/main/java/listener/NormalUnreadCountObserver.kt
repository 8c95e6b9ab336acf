package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The unread normal notices light the normal tab's pin.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NormalUnreadCountObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.getSharedViewModel().updateUnreadCounts(value as? Int, null)
            else -> dispatchIndexedValue(owner, NormalUnreadCountObserver::class.java, index, value)
        }
    }
}
