package common

import androidx.lifecycle.Observer
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The page that answers the group entry is loaded.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class RankingStateObserver(private val owner: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (owner) {
            is WebViewFragment -> (value as? String)?.let { owner.loadPage(it) }
            else -> dispatchIndexedValue(owner, RankingStateObserver::class.java, index, value)
        }
    }
}
