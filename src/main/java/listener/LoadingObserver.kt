package listener

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The lists fade while they load.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class LoadingObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.notificationListArea?.alpha = if (value == true) 0.5f else 1f
            else -> dispatchIndexedValue(owner, LoadingObserver::class.java, index, value)
        }
    }
}
