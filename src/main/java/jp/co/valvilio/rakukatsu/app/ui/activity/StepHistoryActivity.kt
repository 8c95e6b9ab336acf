/*
 * Shows step history as month tabs over a view pager, with one StepHistoryFragment page per month.
 * onCreate shows a spinner and wires the adapter, page listener and TabLayout to the pager. It
 * then observes the view model's currentDate, which rebuilds the month list from that date up to
 * today and restyles each tab. The spinner is dismissed on refreshEvent, and at the same point the
 * last (newest) tab is selected. The adapter's tabsData is the shared state that drives the page
 * count, the fragments and the tab labels.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.model.OnceObserver
import app.switchmap.loadstate.BaseActivity
import app.ui.base.TabSelectedListener
import app.ui.screens.StepHistoryFragment
import app.ui.viewmodel.StepHistoryViewModel
import timber.log.Timber
import com.google.android.material.tabs.TabLayout
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate

/**
 * 歩数履歴画面
 */
class StepHistoryActivity : BaseActivity() {

    override fun getLayoutResource() = R.layout.activity_step_histoy

    override fun getDefaultTitle(): String {
        return "歩数履歴"
    }

    private lateinit var pageListener: StepHistoryPageListener
    private lateinit var pagerAdapter: StepHistoryPagerAdapter
    private val historyViewModel: StepHistoryViewModel by viewModel()

    private val analytics: AnalyticsTracker by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The spinner is closed only inside the refreshEvent observer below. If that event never
        // fires, the spinner stays on screen.
        val progress = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        progress.show()

        pagerAdapter = StepHistoryPagerAdapter()
        findViewById<NoScrollableViewPager>(ResourceIds.stepHistoryViewPager)!!.adapter = pagerAdapter

        pageListener = StepHistoryPageListener()
        findViewById<NoScrollableViewPager>(ResourceIds.stepHistoryViewPager)!!.addOnPageChangeListener(pageListener)

        // setupWithViewPager builds the tabs from the adapter and rebuilds them when the adapter
        // data changes. This is why tab styling is applied again after every notifyDataSetChanged.
        findViewById<TabLayout>(ResourceIds.tabs)!!.setupWithViewPager(findViewById<NoScrollableViewPager>(ResourceIds.stepHistoryViewPager)!!)
        findViewById<TabLayout>(ResourceIds.tabs)!!.addOnTabSelectedListener(TabSelectedListener(this))

        historyViewModel.currentDate.observe(this) {
            // The list starts at the observed date's month and ends at the current month.
            val tabsData = buildMonthRange(it, LocalDate.now())

            pagerAdapter.tabsData = tabsData
            pagerAdapter.notifyDataSetChanged()
            (0 until tabsData.size).forEach { i ->
                val tab: TabLayout.Tab? = findViewById<TabLayout>(ResourceIds.tabs)!!.getTabAt(i)
                // Custom views must be applied after notifyDataSetChanged, because the tabs
                // rebuilt by that call have no custom view yet.
                if (tab != null) pagerAdapter.configureTab(tab)
            }
        }

        // 一度だけ通知を受け取る
        val load = historyViewModel.refreshEvent
        // This handler dismisses the spinner and jumps to the newest month.
        load.observe(this, OnceObserver(load, Observer<Unit> {
            Timber.d("onLoadCompleted__")
            progress.dismiss()

            // 最新の月を選択するようにする
            findViewById<TabLayout>(ResourceIds.tabs)!!.scrollX = findViewById<TabLayout>(ResourceIds.tabs)!!.width
            // The last tab holds the current month, because buildMonthRange ends there. With no
            // tabs, getTabAt(-1) returns null and nothing is selected.
            findViewById<TabLayout>(ResourceIds.tabs)!!.getTabAt(findViewById<TabLayout>(ResourceIds.tabs)!!.tabCount-1)?.select()
            // The flag is set only after the initial jump, so that jump happens with it still off.
            findViewById<NoScrollableViewPager>(ResourceIds.stepHistoryViewPager)!!.scrollOnChangedItem = true
        }))
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on every resume, including a return from another screen.
        analytics.firebaseAnalytics.setCurrentScreen(this, "1.2.1_step_count_history_screen", null)
    }

    /**
     * Returns one date per calendar month, from start's month to end's month inclusive; days are
     * ignored when counting.
     */
    private fun buildMonthRange(start: LocalDate, end: LocalDate): List<LocalDate> {
        val startMonth = start.month.value
        val endMonth = end.month.value

        val startYear = start.year
        val endYear = end.year

        val months = ArrayList<LocalDate>()
        var tmp: LocalDate = start
        // For example, start in month 11 of year Y and end in month 2 of year Y+1 gives diff = 12
        // + (2 - 11) = 3. The loop then adds 4 dates, for months 11, 12, 1 and 2. If start is a
        // later month than end, diff is negative and the list is empty.
        val diff = (endYear - startYear) * 12 + (endMonth - startMonth)
        for (i in 0..diff) {
            months.add(tmp)
            // plusMonths keeps start's day-of-month, clamped to the last day of shorter months.
            // Only the month and year are read later.
            tmp = tmp.plusMonths(1)
        }
        return months
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
     * resumed state.
     */
    inner class StepHistoryPagerAdapter : FragmentStatePagerAdapter(
        supportFragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        var tabsData: List<LocalDate> = listOf()

        /**
         * A null title leaves the tab text empty, because configureTab's custom view shows the
         * year and month labels instead.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        override fun getCount(): Int = tabsData.size

        override fun getItem(position: Int): Fragment {
            // Each page gets the "Step" kind plus the month number (1–12) and year of its entry in
            // tabsData.
            return StepHistoryFragment.newInstance("Step", tabsData[position].month.value, tabsData[position].year)
        }

        fun getMonthLabel(position: Int): String {
            return "${tabsData[position].month.value}月"
        }

        fun getYearLabel(position: Int): String {
            return "${tabsData[position].year}年"
        }

        /**
         * Reuses an existing custom view or inflates one without a parent. It then sets the year
         * label, the month label, the unselected colour and the default typeface from tabsData at
         * the tab's position.
         */
        fun configureTab(tab: TabLayout.Tab) {
            val ctx = applicationContext
            var pos = tab.position

            if (tab.customView == null) {
                val view = LayoutInflater.from(ctx).inflate(R.layout.tab_layout_step_history, null)
                tab.customView = view as ConstraintLayout
            }
            val customView = tab.customView as ConstraintLayout
            customView.findViewById<TextView>(R.id.tabLayoutStepHistoryYear)!!.let {
                it.setTextColor(ContextCompat.getColor(ctx, R.color.tab_unselected))
                it.text = getYearLabel(pos)
            }
            customView.findViewById<TextView>(R.id.tabLayoutStepHistoryMonth)!!.let {
                it.setTextColor(ContextCompat.getColor(ctx, R.color.tab_unselected))
                it.text = getMonthLabel(pos)
                it.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * ページ変更リスナ（処理なし）
     */
    class StepHistoryPageListener : ViewPager.SimpleOnPageChangeListener() {

    }
}
