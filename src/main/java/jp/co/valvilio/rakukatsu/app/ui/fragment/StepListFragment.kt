/*
 * Shows the step-count history as a list of step rows followed by banner rows, and feeds a health
 * graph fragment through the GraphListener callbacks. onViewCreated joins the two adapters into
 * one list, connects the view model's events to the list, date label, week/month buttons and next
 * button, and then calls initialize. The graph callbacks read the view model's mode, stepList,
 * targetDate, tracking parameters and token event, so the graph and the list follow the same
 * state. The period and paging buttons go through the graph fragment's click listener before they
 * change the view model. The screen is logged on every resume, and returning with request code 5
 * loads the data again.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter

import app.model.AnalyticsTracker
import event.MutableLiveEvent
import util.EventAnalyticsTracker

import fragments.BaseFragment2
import wg.HealthGraphFragment

import fg.GraphPeriod
import fg.ScreenType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

import kotlinx.android.synthetic.main.fragment_step_list.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import vg.BannerAdapter
import vg.StepAdapter
import yg.BaseViewModel
import yg.StepViewModel

class StepListFragment : BaseFragment2(R.layout.fragment_step_list), HealthGraphFragment.GraphListener {

    val viewModel: StepViewModel by viewModel()
    val analytics by inject<AnalyticsTracker>()

    var stepAdapter: StepAdapter? = null
    var bannerAdapter: BannerAdapter? = null
    var concatAdapter: ConcatAdapter? = null

    /**
     * Logs to two trackers and runs on each onResume, so every return to this screen counts as one
     * view.
     */
    private fun logStepHistoryScreen() {
        analytics.trackScreen(this, "1.2.1_step_count_history_screen")

        EventAnalyticsTracker.trackScreen("walk", "walking_history")
    }

    override fun onResume() {
        super.onResume()
        logStepHistoryScreen()
    }

    override fun getGraphHeight(): Int? =
        App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_step)

    override fun getNoDataHeight(): Int? =
        App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_step_no_data)

    override fun getGraphViewModel(): BaseViewModel? =
        viewModel

    override fun getGraphPeriod(): GraphPeriod? =
        viewModel.mode

    override fun getScreenType(): ScreenType? =
        ScreenType.STEP

    /**
     * Always false, so this fragment never reports a loading state to the graph.
     */
    override fun isLoading(): Boolean =
        false

    /**
     * True once any entry has a nonzero step count; an empty list or a list of zeros gives false.
     */
    override fun hasStepData(): Boolean =
        viewModel.stepList.any { it.steps != 0 }

    override fun getTrackingParams(): Map<String, String> =
        viewModel.trackingParams

    /**
     * The graph watches only the token result event as its data source.
     */
    override fun getDataSources(): List<MutableLiveEvent<*>> =
        listOf(viewModel.getTokenResult)

    /**
     * In month mode the target date is read with the 7-character "yyyy-MM" pattern; in any other
     * mode it is read with the 19-character date-time pattern, and parseTime drops to "yyyy-MM-dd"
     * when the length differs.
     */
    override fun getSelectedDate(): Date? =
        if (getGraphPeriod() == GraphPeriod.MONTH) {
            parseTime(viewModel.targetDate, "yyyy-MM")
        } else {
            parseTime(viewModel.targetDate, "yyyy-MM-dd HH:mm:ss")
        }

    // Uses the pattern only when the time string has its length, otherwise reads a plain date
    private fun parseTime(time: String, pattern: String): Date {
        // The choice depends only on length: a 19-character time uses "yyyy-MM-dd HH:mm:ss", a
        // 10-character one uses "yyyy-MM-dd", and a 7-character one uses "yyyy-MM" only when that
        // pattern is passed.
        val format = try {
            SimpleDateFormat(if (time.length == pattern.length) pattern else "yyyy-MM-dd", Locale.JAPAN)
        } catch (e: Exception) {
            null
        }
        // Unparseable text makes parse throw, and a null format throws a plain Exception, so this
        // never returns null.
        return format?.parse(time) ?: throw Exception()
    }

    /**
     * Each button wraps its view model action in the graph fragment's createClickListener, so the
     * graph handles the click before the mode or page changes.
     */
    override fun attachGraphListeners(healthGraphFragment: HealthGraphFragment) {
        btn_week.setOnClickListener(healthGraphFragment.createClickListener { viewModel.changeMode(GraphPeriod.WEEK) })

        btn_month.setOnClickListener(healthGraphFragment.createClickListener { viewModel.changeMode(GraphPeriod.MONTH) })

        btn_prev.setOnClickListener(healthGraphFragment.createClickListener { viewModel.prev() })

        btn_next.setOnClickListener(healthGraphFragment.createClickListener { viewModel.next() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 5 reloads, and the result code is not checked.
        if (requestCode == 5) {
            viewModel.initialize()
        }
    }

    override fun hideContent() {
        period_area.isVisible = false
        banner.isVisible = false
        step_list_label.isVisible = false
        detail_container.isVisible = false
        step_list.isVisible = false
    }

    override fun onDataReset() {}

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, submitted lists redraw without change animations.
        step_list.itemAnimator = null
        stepAdapter = StepAdapter()
        bannerAdapter = BannerAdapter()
        // Step rows come first and banner rows follow them in one RecyclerView.
        concatAdapter = ConcatAdapter().apply {
            stepAdapter?.let { addAdapter(it) }
            bannerAdapter?.let { addAdapter(it) }
        }
        step_list.adapter = concatAdapter
        viewModel.apply {
            listCreatedEvent.observe(viewLifecycleOwner) { stepAdapter?.submitList(it) }
            // The date label is disabled while loading is true.
            loadingChangedEvent.observe(viewLifecycleOwner) { step_list_label.isEnabled = !it }
            dateChangedEvent.observe(viewLifecycleOwner) { step_list_label.text = it }
            modeChangedEvent.observe(viewLifecycleOwner) {
                btn_week.isSelected = it == GraphPeriod.WEEK
                btn_month.isSelected = it == GraphPeriod.MONTH
            }
            nextEnabledEvent.observe(viewLifecycleOwner) { btn_next.isEnabled = it }
            // Runs after every observer above is registered, so the events it raises reach them.
            initialize()
        }
    }
}
