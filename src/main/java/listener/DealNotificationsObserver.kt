package listener

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationListResponse
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * Shows the deal notices.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class DealNotificationsObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> (value as? NotificationListResponse)?.let { owner.dealNotificationAdapter?.setItems(it.data) }
            else -> dispatchIndexedValue(owner, DealNotificationsObserver::class.java, index, value)
        }
    }
}
