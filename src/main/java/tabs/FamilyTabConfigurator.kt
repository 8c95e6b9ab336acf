/*
 * Labels each tab by mapping its position to FamilyPageTab, as TabLayoutMediator asks with each
 * tab's position.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.rakukatsu.app.ui.fragment.FamilyPageJoinedFragment
import screens.FamilyPageTab

/** Names the tabs of the family's page: members, timeline, settings. */
class FamilyTabConfigurator(private val fragment: FamilyPageJoinedFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // getOrNull keeps a position past the enum's end from throwing; such a tab gets the same
        // label as SETTINGS.
        tab.text = when (FamilyPageTab.values().getOrNull(position)) {
            FamilyPageTab.MEMBERS -> "メンバー"
            FamilyPageTab.TASKS -> "タイムライン"
            else -> "設定"
        }
    }
}
