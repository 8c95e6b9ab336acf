package wg

import jp.co.valvilio.rakukatsu.app.ui.fragment.MyPageFragment
import vg.MenuAdapter
import yg.MyPageViewModel

/** Taps of the my-page member menu go to the screen's view model. */
class MemberMenuAdapterFactory(private val fragment: MyPageFragment) : MenuAdapter.Factory {
    override fun onItemClick(item: MyPageViewModel.MenuItem) = fragment.myPageViewModel.onMenuItemClick(item)
}
