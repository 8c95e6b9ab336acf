package ug

import android.view.View
import event.dispatchIndexedClick

/**
 * Click listener shared by several screens, each telling its use apart by [index]: [owner] is the
 * screen. A screen that implements event.IndexedValueHandler handles the click itself; another
 * screen's case goes into the when below.
 */
class FriendDetailDeleteClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (owner) {
            else -> dispatchIndexedClick(owner, FriendDetailDeleteClickListener::class.java, index, view)
        }
    }
}
