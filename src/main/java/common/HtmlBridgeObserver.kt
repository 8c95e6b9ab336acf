package common

import androidx.lifecycle.Observer
import android.widget.Toast
import jp.co.valvilio.senior.app.R
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The payment page answered with no record: the payment failed and the previous screen shows again.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class HtmlBridgeObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> {
                owner.context?.let { Toast.makeText(it, R.string.unknown_error_message, Toast.LENGTH_SHORT).show() }
                owner.parentFragmentManager.popBackStack()
            }
            else -> dispatchIndexedValue(owner, HtmlBridgeObserver::class.java, index, value)
        }
    }
}
