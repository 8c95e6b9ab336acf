package common

import android.webkit.WebView
import androidx.lifecycle.Observer
import event.dispatchIndexedValue

/**
 * Inside a column page links open in the same window; elsewhere a new window is asked for.
 * Another owner than a web view handles its own index through event.IndexedValueHandler.
 */
class WindowResultObserver(private val owner: Any?, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebView -> owner.settings.setSupportMultipleWindows(value != true)
            null -> Unit
            else -> dispatchIndexedValue(owner, WindowResultObserver::class.java, index, value)
        }
    }
}
