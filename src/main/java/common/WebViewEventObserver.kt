package common

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * A link of the app's own web pages opens in this page.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class WebViewEventObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> (value as? String)?.let { owner.loadPage(it) }
            else -> dispatchIndexedValue(owner, WebViewEventObserver::class.java, index, value)
        }
    }
}
