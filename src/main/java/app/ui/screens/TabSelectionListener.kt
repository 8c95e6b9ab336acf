package app.ui.screens

import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightListFragment
import jp.co.valvilio.senior.app.R

/**
 * Colours the month tabs of the weight list: the selected tab in the text colour, the others in
 * the unselected one.
 */
class TabSelectionListener(private val fragment: WeightListFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.bindTab(tab, R.color.colorTextBlack)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.bindTab(tab, R.color.tab_unselected)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
