package common

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * A column page opened with its display parameter starts a fresh history.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class FragmentResultObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> owner.clearHistoryPending = true
            else -> dispatchIndexedValue(owner, FragmentResultObserver::class.java, index, value)
        }
    }
}
