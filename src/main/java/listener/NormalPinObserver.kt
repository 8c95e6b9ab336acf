package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The normal tab's unread pin.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NormalPinObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.normalNotificationPin?.isVisible = value == true
            else -> dispatchIndexedValue(owner, NormalPinObserver::class.java, index, value)
        }
    }
}
