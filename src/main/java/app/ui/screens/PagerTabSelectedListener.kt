package app.ui.screens

import androidx.viewpager2.widget.ViewPager2
import app.databinding.ResourceIds
import com.google.android.material.tabs.TabLayout

class PagerTabSelectedListener(
    val tabsFragment: BelveTixListFragment
) : TabLayout.e_2 {

    /**
     * タブの位置をViewPager2に設定する。
     */
    override fun c(tab: TabLayout.h?) {
        // A null tab is ignored; otherwise the pager jumps to the tab's page without scroll
        // animation.
        if (tab == null) {
            return
        }
        tabsFragment.requireView()
            .findViewById<ViewPager2>(ResourceIds.pager).setCurrentItem(tab.d, false)
    }

    override fun a(tab: TabLayout.h?) {
    }

    override fun b(tab: TabLayout.h?) {
    }
}
