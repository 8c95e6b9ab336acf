package listener

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The normal notices' categories; the list shows no category filter.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NotificationCategoriesObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> Unit
            else -> dispatchIndexedValue(owner, NotificationCategoriesObserver::class.java, index, value)
        }
    }
}
