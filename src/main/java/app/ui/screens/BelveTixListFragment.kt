/*
 * Shows the entries of one category in three tabs: current, before and after. The category comes
 * from the fragment arguments that newInstance sets. onViewCreated reads it, attaches
 * TabPagerAdapter to the ViewPager2, and links the TabLayout through TabLayoutMediator, which
 * calls configureTab to build each tab's custom view and padding. Each page is a fragment from
 * CheckTypeFragmentFactory, made for the selected category and that tab's status. selectedCategory
 * must be set before the adapter creates any page.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import app.databinding.ResourceIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

class BelveTixListFragment : Fragment(R.layout.fragment_stamp_rally_list_category_tab) {
    /**
     * Compares by status and title resource, so two tabs with the same pair are equal and share a
     * hash code.
     */
    private class BelveTixTab(
        val timeType: BelveTixStatus,
        @StringRes val titleResId: Int
    ) {
        override fun equals(other: Any?) =
            this === other ||
                    (other is BelveTixTab && timeType == other.timeType &&
                            titleResId == other.titleResId)

        override fun hashCode(): Int {
            var result = timeType.hashCode()
            result = 31 * result + titleResId.hashCode()
            return result
        }

        override fun toString() =
            "Tab(belveTixListTimeTypeEnum=$timeType, tabTitleId=$titleResId)"
    }

    /**
     * The order of this list sets both the tab order and the page order. analyzePosition also
     * reads its size.
     */
    private val tabs = mutableListOf(
        BelveTixTab(BelveTixStatus.Current, R.string.stamp_rally_status_current),  //開催中
        BelveTixTab(BelveTixStatus.Before, R.string.stamp_rally_status_before),      //開催前
        BelveTixTab(BelveTixStatus.After, R.string.stamp_rally_status_after)      //開催済
    )

    /**
     * Set only in onViewCreated. If the argument is missing, setup stops early, so the pager never
     * gets an adapter that would read it.
     */
    private lateinit var selectedCategory: BelveTixType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or a category, the view is left without a pager adapter or tabs.
        val bundle = arguments ?: return
        val category = bundle.getParcelable<BelveTixType>("STAMP_RALLY_CATEGORY") ?: return
        selectedCategory = category
        requireView().findViewById<ViewPager2>(ResourceIds.pager)!!.adapter =
            TabPagerAdapter(this)
        // Swiping is turned off, so pages change only when a tab is selected.
        requireView().findViewById<ViewPager2>(ResourceIds.pager)!!.isUserInputEnabled =
            false
        // The mediator calls configureTab once for each adapter position when it attaches.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(ResourceIds.timeTypeTab)!!,
            requireView().findViewById<ViewPager2>(ResourceIds.pager)!!,
            this::configureTab
        ).attach()
        requireView().findViewById<TabLayout>(ResourceIds.timeTypeTab)!!
            .addOnTabSelectedListener(PagerTabSelectedListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // If the fragment is not attached to an activity, the tab is left without its custom view.
        val activity = activity ?: return
        // Inflating with tab.view as the root attaches the layout to it and returns that root, so
        // the lookup searches the new tab content.
        val tabView = View.inflate(
            activity,
            R.layout.tab_layout_stamp_rally_time_type,
            tab.view
        ).findViewById<TextView>(R.id.tabText)!!
        tabView.text = App.instance().getString(tabs[position].titleResId)
        // The first tab gets its own start padding, the last tab its own end padding, and all
        // inner sides use the middle padding.
        when (position.analyzePosition()) {
            TabPosition.FIRST -> {
                tab.view.setPadding(
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_1st_button_padding_start),
                    tab.view.paddingTop,
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_middle_button_padding_start_end),
                    tab.view.paddingBottom
                )
            }
            TabPosition.MIDDLE -> {
                tab.view.setPadding(
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_middle_button_padding_start_end),
                    tab.view.paddingTop,
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_middle_button_padding_start_end),
                    tab.view.paddingBottom
                )
            }
            TabPosition.LAST -> {
                tab.view.setPadding(
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_middle_button_padding_start_end),
                    tab.view.paddingTop,
                    App.instance().resources.getDimensionPixelSize(R.dimen.stamp_rally_list_tab_category_last_button_padding_end),
                    tab.view.paddingBottom
                )
            }
        }
    }

    /**
     * With three tabs, 0 is FIRST, 1 is MIDDLE and 2 is LAST. With a single tab, 0 is FIRST,
     * because that check runs first.
     */
    private fun Int.analyzePosition() = if (this == 0) TabPosition.FIRST
    else if (this == tabs.size - 1) TabPosition.LAST
    else TabPosition.MIDDLE

    private enum class TabPosition { FIRST, MIDDLE, LAST }



    companion object {
        fun newInstance(category: BelveTixType): BelveTixListFragment {
            val fragment = BelveTixListFragment()

            val args = Bundle()
            // The key must match the one read in onViewCreated.
            args.putParcelable("STAMP_RALLY_CATEGORY", category)
            fragment.arguments = args
            return fragment

        }
    }

    private inner class TabPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        private val fragments = mutableListOf<Fragment>()

        override fun getItemCount() = tabs.size

        /**
         * Returns the fragment stored at this index if the list holds one. Otherwise it builds a
         * new fragment for the selected category and the tab's status.
         */
        override fun createFragment(position: Int) =
            if (fragments.size >= position + 1) {
                fragments[position]
            } else {
                CheckTypeFragmentFactory.create(
                    selectedCategory,
                    tabs[position].timeType
                )
            }

    }
}
