/*
 * Shows the family page of a family the user has joined as three tab pages: members, tasks and
 * settings. onViewCreated gives the ViewPager2 a TabPagerAdapter, turns swiping off, and links the
 * TabLayout to the pager. It then adds a listener that is handed this fragment and, if the
 * navigation arguments name a starting view, selects that tab. Each page gets the same familyStart
 * argument under the key "familyStart".
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.model.AnalyticsTracker
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.BaseFragment
import screens.FamilyMembersTabFragment
import screens.FamilyPageJoinedArgs
import screens.FamilySettingsTabFragment
import screens.FamilyTasksTabFragment
import screens.TabSelectedListener
import tabs.FamilyTabConfigurator
import viewmodels.FamilyPageJoinedViewModel

/**
 * 参加済みの家族ページのタブを ViewPager2 で表示するフラグメント
 */
class FamilyPageJoinedFragment : BaseFragment(R.layout.fragment_family_page_joined) {

    companion object { const val initialIndex: Int = 0}

    /**
     * Supplies familyStart, which is passed to every tab page, and initialView, which may be null
     * and picks the tab selected at start.
     */
    private val args by navArgs<FamilyPageJoinedArgs>()

    private val viewModel: FamilyPageJoinedViewModel by viewModel()

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before the TabLayoutMediator below is attached, because attach
        // needs the pager to already have an adapter.
        view.findViewById<ViewPager2>(R.id.viewPager)!!.run {
            adapter = TabPagerAdapter()
            // スワイプによるページ切替を無効にする
            isUserInputEnabled = false
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabs)!!, view.findViewById<ViewPager2>(R.id.viewPager)!!, FamilyTabConfigurator(this)).attach()
        // Inside the inner run, `this` is the fragment, so the listener is given the fragment;
        // addOnTabSelectedListener itself still resolves to the TabLayout from the outer run.
        view.findViewById<TabLayout>(R.id.tabs)!!.run { this@FamilyPageJoinedFragment.run { addOnTabSelectedListener(TabSelectedListener(this)) } }
        // 初期表示タブの指定があればそのタブを選択する
        args.initialView?.let{ view.findViewById<TabLayout>(R.id.tabs)!!.selectTab(view.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(it.index), true) }
    }

    /**
     * 各タブのフラグメントを保持するアダプター
     */
    inner class TabPagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {

        /**
         * Only its size is read, by getItemCount, which fixes the page count at three;
         * createFragment builds new instances and does not return these.
         */
        val fragments: List<Fragment> = mutableListOf(FamilyMembersTabFragment().apply { arguments = bundleOf("familyStart" to args.familyStart) }, FamilyTasksTabFragment().apply { arguments = bundleOf("familyStart" to args.familyStart) }, FamilySettingsTabFragment().apply { arguments = bundleOf("familyStart" to args.familyStart) })

        /**
         * Position 0 gives members and 1 gives tasks; any other position gives settings, so
         * position 2 maps to the settings tab.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FamilyMembersTabFragment()
                1 -> FamilyTasksTabFragment()
                else -> FamilySettingsTabFragment()
            }.apply { arguments = bundleOf("familyStart" to args.familyStart) }
        }

        override fun getItemCount(): Int { return fragments.size }

    }

}
