package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import jp.co.valvilio.rakukatsu.app.data.api.response.ImportantNotificationItemResponse
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * Shows the important notices; their area hides when there are none.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class ImportantNotificationsObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as? List<ImportantNotificationItemResponse> ?: emptyList()
                owner.importantNotificationAdapter?.setItems(items)
                owner.binding?.importantNotificationArea?.isVisible = items.isNotEmpty()
            }
            else -> dispatchIndexedValue(owner, ImportantNotificationsObserver::class.java, index, value)
        }
    }
}
