package app.ui.screens

import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixListFragment
import kotlinx.android.synthetic.main.fragment_stamp_rally_list.*

/** A picked category tab shows its page at once, without the scroll across the pages between. */
class TabSelectionListener2(private val fragment: BelveTixListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        fragment.belveTixListViewPager?.setCurrentItem(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
