/*
 * Reacts to a failed list load: for the notice list it ignores the value and shows a short toast
 * of the network message while the fragment has a context; any other owner handles the value
 * itself by index.
 */
package ui

import android.widget.Toast
import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment
import jp.co.valvilio.senior.app.R

/** A list that failed to load is reported with the network message. */
class LoadErrorObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is NotificationListFragment -> owner.context?.let {
                Toast.makeText(it, R.string.network_invalid, Toast.LENGTH_SHORT).show()
            }
            else -> dispatchIndexedValue(owner, LoadErrorObserver::class.java, index, value)
        }
    }
}
