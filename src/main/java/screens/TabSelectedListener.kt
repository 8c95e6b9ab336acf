package screens

import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.rakukatsu.app.ui.fragment.FamilyPageJoinedFragment

/** Shows the tab chosen on the family's page; swiping between tabs is off, so this is the only way. */
class TabSelectedListener(private val fragment: FamilyPageJoinedFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(jp.co.valvilio.senior.app.R.id.viewPager)
            ?.setCurrentItem(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
