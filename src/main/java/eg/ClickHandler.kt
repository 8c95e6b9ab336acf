package eg

import android.view.View
import event.dispatchIndexedClick

/**
 * Click listener of a screen that tells its uses apart by [index]: [owner] is the screen, which
 * handles the click through event.IndexedValueHandler; [extra] is the binding it hands over.
 */
class ClickHandler(private val owner: Any, private val extra: Any?, private val index: Int = 0) : View.OnClickListener {
    override fun onClick(view: View?) = dispatchIndexedClick(owner, ClickHandler::class.java, index, view)
}
