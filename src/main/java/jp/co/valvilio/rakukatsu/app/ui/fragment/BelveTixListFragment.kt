/*
 * Shows a tabbed pager that the user cannot swipe, with one page per entry in types, each page
 * built from its type by the imported page fragment. onViewCreated sets the adapter, attaches the
 * tab mediator, adds a tab selection listener, then makes the last tab view unclickable. onResume
 * logs a screen view each time the fragment resumes.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.data.enums.BelveTixType
import app.model.AnalyticsTracker
import app.ui.screens.BaseLayoutFragment
import app.ui.screens.BelveTixListFragment as BelveTixPageFragment
import app.ui.screens.TabConfigurator
import app.ui.screens.TabSelectionListener2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_stamp_rally_list.*
import org.koin.android.ext.android.inject

class BelveTixListFragment : BaseLayoutFragment(R.layout.fragment_stamp_rally_list) {

    private var pagerAdapter: BelveTixPagerAdapter? = null
    private val screenTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be on the pager before the mediator is attached, because
        // TabLayoutMediator reads it to build the tabs.
        pagerAdapter = BelveTixPagerAdapter(this)
        belveTixListViewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only through the tabs.
        belveTixListViewPager.isUserInputEnabled = false

        val tabLayoutMediator =
            TabLayoutMediator(belveTixListTabs, belveTixListViewPager, TabConfigurator(this))
        tabLayoutMediator.attach()
        belveTixListTabs.addOnTabSelectedListener(TabSelectionListener2(this))

        // The tab layout's first child is the strip that holds the tab views
        val tabStrip = belveTixListTabs.getChildAt(0)
        val tab = tabStrip as LinearLayout
        tab.isEnabled = false
        // With three types this is index 2, the tab view for NOTHING.
        val tab0 = tab.getChildAt(types.size - 1)
            tab0.isClickable= false
    }

    override fun onResume() {
        super.onResume()
        screenTracker.logScreenView(this, "2.3.1_stamp_rally_list_screen")
    }

    /**
     * Array order fixes both the tab order and the type that createFragment gets for each
     * position.
     */
    val types = arrayOf(
        BelveTixType.FACILITY,
        BelveTixType.BOOKING,
        BelveTixType.NOTHING
    )

    /**
     * Inner so it can read the outer types array.
     */
    inner class BelveTixPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return BelveTixPageFragment.newInstance(
                types[position])
        }

        override fun getItemCount(): Int = types.size
    }
}
