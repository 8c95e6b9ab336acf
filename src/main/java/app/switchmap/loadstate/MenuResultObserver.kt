/*
 * Puts each new category list into the menu activity's adapter and redraws the whole list.
 */
package app.switchmap.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.InitContentCategory
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity

/** Shows the loaded categories in the menu's list. */
class MenuResultObserver(private val activity: MenuActivity) : Observer<List<InitContentCategory>> {
    override fun onChanged(categories: List<InitContentCategory>?) {
        // Before the adapter exists the list is dropped. A null list clears the adapter.
        activity.adapter?.let {
            it.categories = categories.orEmpty()
            it.notifyDataSetChanged()
        }
    }
}
