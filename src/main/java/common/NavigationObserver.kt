package common

import androidx.lifecycle.Observer
import android.app.Activity
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The payment page answered with its record: the payment is done and its screen closes.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NavigationObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            else -> dispatchIndexedValue(owner, NavigationObserver::class.java, index, value)
        }
    }
}
