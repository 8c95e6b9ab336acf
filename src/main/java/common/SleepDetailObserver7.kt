package common

import androidx.lifecycle.Observer
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.fragment_webview.*
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The page shows or hides with the screen state.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class SleepDetailObserver7(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.webView?.isVisible = value == true
            else -> dispatchIndexedValue(owner, SleepDetailObserver7::class.java, index, value)
        }
    }
}
