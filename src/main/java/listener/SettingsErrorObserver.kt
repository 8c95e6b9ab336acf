package listener

import androidx.lifecycle.Observer
import android.widget.Toast
import jp.co.valvilio.senior.app.R
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * Settings that failed to load are reported with the network message.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SettingsErrorObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.context?.let { Toast.makeText(it, R.string.network_invalid, Toast.LENGTH_SHORT).show() }
            else -> dispatchIndexedValue(owner, SettingsErrorObserver::class.java, index, value)
        }
    }
}
