package callbacks

import android.view.View
import event.dispatchIndexedClick

/**
 * Click listener of a screen that tells its uses apart by [index]: [owner] is the screen, which
 * handles the click through event.IndexedValueHandler.
 */
class ClickListener10(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) = dispatchIndexedClick(owner, ClickListener10::class.java, index, view)
}
