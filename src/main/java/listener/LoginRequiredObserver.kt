package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * A logged-out user sees the login prompt instead of the lists.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class LoginRequiredObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.let {
                it.unLoggedInNotificationListArea.isVisible = value == true
                it.notificationListArea.isVisible = value != true
            }
            else -> dispatchIndexedValue(owner, LoginRequiredObserver::class.java, index, value)
        }
    }
}
