package common

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.senior.app.R
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * A message of the page is shown in a dialog.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SleepDetailObserver13(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.context?.let {
                AlertDialog.Builder(it).setMessage(value.toString()).setPositiveButton(R.string.alert_popup_button_ok, null).show()
            }
            else -> dispatchIndexedValue(owner, SleepDetailObserver13::class.java, index, value)
        }
    }
}
