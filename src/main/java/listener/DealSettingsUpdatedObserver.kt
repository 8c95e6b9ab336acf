package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * Changed deal settings reload the lists.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class DealSettingsUpdatedObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.viewModel.loadNotifications()
            else -> dispatchIndexedValue(owner, DealSettingsUpdatedObserver::class.java, index, value)
        }
    }
}
