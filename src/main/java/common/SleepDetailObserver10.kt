package common

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_webview.*
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The page loads again.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SleepDetailObserver10(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.webView?.reload()
            else -> dispatchIndexedValue(owner, SleepDetailObserver10::class.java, index, value)
        }
    }
}
