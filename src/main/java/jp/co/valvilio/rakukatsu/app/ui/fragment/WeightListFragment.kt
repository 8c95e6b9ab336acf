/*
 * Shows a swipeable weight history split into seven monthly tabs. The view model builds one
 * year/month entry per tab. The pager adapter creates a HealthHistoryFragment for each page with
 * that year and month in its arguments, and bindTab gives each tab a custom year/month label.
 * Setup links the TabLayout to the ViewPager, paints every tab with the unselected colour,
 * attaches TabSelectionListener and then selects the last tab.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import app.ui.screens.HealthHistoryFragment
import app.ui.screens.TabSelectionListener
import app.ui.viewmodel.WeightListViewModel

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

import org.koin.androidx.viewmodel.ext.android.getViewModel

class WeightListFragment : Fragment() {
    private val historyRepository: WeightListViewModel by lazy {
        getViewModel<WeightListViewModel>()
    }
    private val tabCount = 7
    /**
     * Computed once per fragment and indexed by page/tab position, so it must hold at least
     * tabCount entries; the count is passed in for that reason.
     */
    private val monthList by lazy {
        historyRepository.createTabTitles(tabCount)
    }

    @SuppressLint("InflateParams")
    fun setupTabs() {
        // add custom view to tabs.
        val viewPagerAdapter = HistoryPagerAdapter()
        // The adapter is set before setupWithViewPager, so the TabLayout creates one tab per
        // adapter page.
        requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.healthHistoryViewPager)!!.adapter = viewPagerAdapter
        requireView().findViewById<ViewPager>(R.id.healthHistoryViewPager)!!.addOnPageChangeListener(PageChangeListener())
        requireView().findViewById<TabLayout>(R.id.tabs)!!.apply {
            setupWithViewPager(requireView().findViewById<ViewPager>(R.id.healthHistoryViewPager))
            // Inside apply, this.tabCount is the TabLayout's own count of created tabs, not the
            // fragment's field.
            for (i in 0 until this.tabCount) {
                bindTab(this.getTabAt(i), R.color.tab_unselected)
            }
            // The listener is added after the initial unselected colouring and before select(), so
            // the select call below reaches it.
            addOnTabSelectedListener(TabSelectionListener(this@WeightListFragment))
            // With seven tabs this selects index 6. Because setupWithViewPager starts on page 0,
            // this counts as a change of selection.
            this.getTabAt(this@WeightListFragment.tabCount - 1)?.select()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_weight_list, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    inner class HistoryPagerAdapter : FragmentStatePagerAdapter(childFragmentManager, 1) {
        override fun getCount(): Int {
            return tabCount
        }

        /**
         * The state adapter calls this whenever it needs a page fragment, and each call creates a
         * fresh instance carrying the year and month for that position.
         */
        override fun getItem(position: Int): Fragment {
            return HealthHistoryFragment().also {
                it.arguments = Bundle().apply {
                    putInt("BUNDLE_KEY_YEAR", monthList[position].year)
                    putInt("BUNDLE_KEY_MONTH", monthList[position].month)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun bindTab(tab: TabLayout.Tab?, selectedColor: Int) {
        tab?.apply {
            // The custom view is inflated only once per tab, and later calls just recolour it, so
            // bindTab can be called repeatedly with different colours. position here is the tab's
            // own index.
            if (this.customView == null) {
                this.customView = View.inflate(App.getContext(), R.layout.tab_layout_weight_list, null).also {
                    it.findViewById<TextView>(R.id.year)!!.text = App.getContext().getString(R.string.weight_list_tab_year, monthList[position].year)
                    it.findViewById<TextView>(R.id.month)!!.text = App.getContext().getString(R.string.weight_list_tab_month, monthList[position].month)
                }
            }
            this.customView?.apply {
                // selectedColor is a colour resource id that is resolved through ContextCompat
                // before being applied to both labels.
                findViewById<TextView>(R.id.year)!!.setTextColor(ContextCompat.getColor(App.getContext(), selectedColor))
                findViewById<TextView>(R.id.month)!!.setTextColor(ContextCompat.getColor(App.getContext(), selectedColor))
            }
        }
    }

    class PageChangeListener : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
