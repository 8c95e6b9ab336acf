package app.switchmap.loadstate

import jp.co.valvilio.rakukatsu.app.data.dto.InitContentCategory
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity

/** A tap on a menu category goes to the menu's view model. */
class CategorySelectionHandler(private val activity: MenuActivity) : (InitContentCategory) -> Unit {
    override fun invoke(category: InitContentCategory) = activity.menuViewModel.onCategorySelected(category)
}
