/*
 * For the notice list, the notification button shows only for a value of exactly true, with null
 * or false hiding it; other owners handle the value themselves by index.
 */
package ui

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/** The normal notices' tab shows while they are received. */
class NotificationSettingsObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.binding?.notificationButton?.isVisible = value == true
            else -> dispatchIndexedValue(owner, NotificationSettingsObserver::class.java, index, value)
        }
    }
}
