/*
 * Supplies tab labels to a tab-layout mediator from the fragment's list of types.
 */
package app.ui.screens

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixListFragment

/** Labels each rally category tab with its type's name. */
class TabConfigurator(private val fragment: BelveTixListFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes types directly, so types must have one entry per page.
        tab.text = fragment.getString(fragment.types[position].resIdString)
    }
}
