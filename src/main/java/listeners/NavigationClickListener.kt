package listeners

import android.view.View
import event.dispatchIndexedClick
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment

/**
 * The toolbar's up button of a web page opened from the daily challenge goes back to it.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NavigationClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (owner) {
            is WebViewFragment -> owner.parentFragmentManager.popBackStack()
            else -> dispatchIndexedClick(owner, NavigationClickListener::class.java, index, view)
        }
    }
}
