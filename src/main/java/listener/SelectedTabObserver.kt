package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import viewmodel.NotificationListViewModel
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * Shows the list of the selected tab and marks its button.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SelectedTabObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.let {
                val deal = value == NotificationListViewModel.TAB_DEAL
                it.dealNotificationListArea.isVisible = deal
                it.normalNotificationListArea.isVisible = !deal
                it.dealNotificationButton.isSelected = deal
                it.notificationButton.isSelected = !deal
            }
            else -> dispatchIndexedValue(owner, SelectedTabObserver::class.java, index, value)
        }
    }
}
