/*
 * A function object that forwards each clicked MenuSection to the MyPageFragment view model's
 * onItemClick.
 */
package app.ui.screens

import app.ui.viewmodel.MenuSection

class ItemClickHandler(private val presenter: MyPageFragment) : (MenuSection) -> Unit {
    override fun invoke(item: MenuSection) {
        presenter.viewModel.onItemClick(item)
    }
}
