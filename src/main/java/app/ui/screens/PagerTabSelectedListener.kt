/*
 * Moves the fragment's ViewPager2 to the page at the selected tab's position; reselecting or
 * unselecting a tab does nothing.
 */
package app.ui.screens

import androidx.viewpager2.widget.ViewPager2
import app.databinding.ResourceIds
import com.google.android.material.tabs.TabLayout

class PagerTabSelectedListener(
    val tabsFragment: BelveTixListFragment
) : TabLayout.OnTabSelectedListener {

    /**
     * タブの位置をViewPager2に設定する。
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        // false makes the page jump there without a smooth-scroll animation.
        tabsFragment.requireView()
            .findViewById<ViewPager2>(ResourceIds.pager)!!.setCurrentItem(tab.position, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
