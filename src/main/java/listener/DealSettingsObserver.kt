package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The deal notices' tab shows while they are received.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class DealSettingsObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.dealNotificationButton?.isVisible = value == true
            else -> dispatchIndexedValue(owner, DealSettingsObserver::class.java, index, value)
        }
    }
}
