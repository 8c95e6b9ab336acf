/*
 * Shows sleep records for a chosen period, with a child HealthGraphFragment drawing the graph
 * above a RecyclerView list, both driven by SleepListViewModel. The fragment implements the
 * graph's callbacks, so the graph reads its period, target date, heights and input visibility from
 * the view model through this class. onViewCreated attaches the graph, wires observers for the
 * list, loading, error, empty and label states, and starts the first load. onGraphFragmentAttached
 * then creates the progress HUD and binds the buttons. binding exists only between onCreateView
 * and onDestroyView, so view access here goes through null checks.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.kaopiz.kprogresshud.KProgressHUD
import com.google.android.material.snackbar.Snackbar
import event.MutableLiveEvent
import fg.GraphPeriod
import fg.ScreenType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import qg.FragmentSleepListBinding
import vg.SleepListAdapter
import wg.BaseFragment
import wg.HealthGraphFragment
import widget.SeniorProgressView
import wg.SleepDetailArgs
import yg.HeartRateInputViewModel
import yg.SleepListViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker

/**
 * 睡眠時間一覧
 */
class SleepListFragment : BaseFragment(), HealthGraphFragment.GraphCallbacks {

    companion object {
        const val defaultFlags = 0
    }

    override fun getPeriodType() = viewModel.periodType

    override fun getScreenType() = ScreenType.SLEEP

    /**
     * True when at least one loaded sleep time has a sleeping_time; an empty list gives false.
     */
    override fun hasCompleteSleepRecords(): Boolean {
        return viewModel.sleepTimes.any {
            it.sleeping_time != null
        }
    }

    /**
     * listEmpty is not touched here, so its visibility still follows emptyState.
     */
    override fun hideContent() {
        binding?.apply {
            actionInput.isVisible = false
            periodArea.isVisible = false
            sleepListLabel.isVisible = false
            dayView.isVisible = false
            sleepList.isVisible = false
            weightInfoPurposeContainer.isVisible = false
        }
    }

    /**
     * DAY mode lets the graph wrap its content; every other period uses a fixed dimension
     * resource.
     */
    override fun getNoDataGraphHeight() =
        if (viewModel.periodType == GraphPeriod.DAY) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_sleep_no_data)
        }

    /**
     * Same split as the no-data height, but using the dimension for when data exists.
     */
    override fun getGraphHeight() =
        if (viewModel.periodType == GraphPeriod.DAY) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_sleep)
        }

    override fun showPremiumIntro() {
        trackerLazy.value.trackEvent(getString(R.string.premium_plan_intro_at_1_9_1_click))
    }

    /**
     * A 19-character target is parsed as "yyyy-MM-dd HH:mm:ss"; any other length is parsed as date
     * only, from the start of the string. Parse errors propagate, so a bad target throws,
     * including in onViewCreated when the graph arguments are built.
     */
    override fun getTargetDate(): Date {
        val target = viewModel.target
        val format = try {
            SimpleDateFormat(if (target.length != 19) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        } catch (e: Exception) {
            null
        }
        return format?.parse(target) ?: throw Exception()
    }

    override fun isActionInputVisible() = viewModel.actionInputVisible

    val viewModel: SleepListViewModel by viewModel()

    /**
     * Resolved through Koin on first use, which is a screen view on resume or a premium intro
     * click.
     */
    private val trackerLazy: Lazy<AnalyticsTracker> = inject()

    // Shared with the other screens of the health navigation graph
    private val healthViewModel: HeartRateInputViewModel by viewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_health))
    })

    /**
     * Assigned only in onGraphFragmentAttached, and only when an activity is present; the
     * loadState observer checks isInitialized before using it.
     */
    lateinit var progressView: KProgressHUD

    lateinit var sleepListAdapter: SleepListAdapter

    /**
     * Cleared in onDestroyView, so callbacks that run after the view is gone skip their UI work.
     */
    var binding: FragmentSleepListBinding? = null

    override fun getLiveDataSources(): List<MutableLiveEvent<*>> = listOf(
        viewModel.liveDataSource
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_sleep_list, container, false)
            .let {
                FragmentSleepListBinding.bind(
                    it
                )
            }
            .also { binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.value.trackScreen(this, "1.9.1_sleep_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the graph fragment only once
        val containerId = R.id.graph_container
        // A graph already restored under this tag is kept as is. A new graph receives the period
        // and target date read at this moment.
        if (childFragmentManager.findFragmentByTag(HealthGraphFragment::class.java.simpleName) == null) {
            val healthGraphFragment = HealthGraphFragment()
            val arguments = Bundle()
            arguments.putParcelable(
                "arguments",
                HealthGraphFragment.Arguments(ScreenType.SLEEP, getPeriodType(), getTargetDate(), getGraphOptions())
            )
            arguments.putInt("navGraphId", R.id.nav_graph_health)
            healthGraphFragment.arguments = arguments
            healthGraphFragment.delegate = this
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(containerId, healthGraphFragment, HealthGraphFragment::class.java.simpleName)
            transaction.commit()
        }
        // List updates from submitList appear without item animations.
        binding?.sleepList?.itemAnimator = null
        // The first lambda is evaluated by the adapter when it is called, so it reflects the
        // current period rather than the one at creation.
        sleepListAdapter = SleepListAdapter(
            { viewModel.periodType != GraphPeriod.DAY },
            { viewModel.openRecord(it) }
        )
        binding?.sleepList?.adapter = sleepListAdapter
        viewModel.listState.observe(viewLifecycleOwner) { sleepListAdapter.submitList(it) }
        viewModel.loadState.observe(viewLifecycleOwner) {
            // A true value shows the HUD and false dismisses it; both are ignored until the HUD
            // has been created.
            if (this::progressView.isInitialized) if (it) progressView.show() else progressView.dismiss()
        }
        // Null messages show nothing.
        viewModel.errorState.observe(viewLifecycleOwner) { message ->
            binding?.let { if (message != null) Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() }
        }
        // In DAY mode only dayView shows, whatever the empty value is. Otherwise exactly one of
        // listEmpty or sleepList shows; for example, WEEK with empty=true shows listEmpty and
        // hides sleepList.
        viewModel.emptyState.observe(viewLifecycleOwner) { empty ->
            binding?.apply {
                val day = viewModel.periodType == GraphPeriod.DAY
                dayView.isVisible = day
                listEmpty.isVisible = empty && !day
                sleepList.isVisible = !empty && !day
            }
        }
        viewModel.labelState.observe(viewLifecycleOwner) { binding?.sleepListLabel?.text = it }
        // A record entered in the input graph brings the list up to date.
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "INPUT_RESULT") {
            // The reload runs in viewModelScope, so it is not cancelled along with the view.
            viewModel.viewModelScope.launch { viewModel.load() }
        }
        viewModel.actionEvent.observeEvent(viewLifecycleOwner) {
            // The event payload becomes SleepDetailArgs for the sleep input graph.
            findNavController().navigate(R.id.nav_graph_sleep_input, SleepDetailArgs(it).toBundle())
        }
        viewModel.let {
            // The initial load runs every time the view is created, including when the screen
            // comes back from the back stack.
            it.viewModelScope.launch { it.load() }
        }
    }

    override fun onGraphFragmentAttached(healthGraphFragment: HealthGraphFragment) {
        activity?.let {
            progressView = SeniorProgressView(
                it
            ).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
        binding?.apply {
            actionInput.setOnClickListener { viewModel.openInput() }
            btnInputDayEmpty.setOnClickListener { viewModel.openInput() }
            btnEditDay.setOnClickListener { viewModel.openDay() }
            // Period and paging buttons pass their view model calls through the graph's
            // createClickListener. The input and day buttons call the view model directly.
            btnDay.setOnClickListener(healthGraphFragment.createClickListener { viewModel.fixPeriod(GraphPeriod.DAY) }
            )
            btnWeek.setOnClickListener(healthGraphFragment.createClickListener { viewModel.fixPeriod(GraphPeriod.WEEK) }
            )
            btnMonth.setOnClickListener(healthGraphFragment.createClickListener { viewModel.fixPeriod(GraphPeriod.MONTH) }
            )
            btnYear.setOnClickListener(healthGraphFragment.createClickListener { viewModel.fixPeriod(GraphPeriod.YEAR) }
            )
            btnPrev.setOnClickListener(healthGraphFragment.createClickListener { viewModel.prevPeriod() }
            )
            btnNext.setOnClickListener(healthGraphFragment.createClickListener { viewModel.nextPeriod() }
            )
            // Closing the purpose container hides it only for the current view; it comes back when
            // the view is recreated.
            touchAreaCloseCheer.setOnClickListener { weightInfoPurposeContainer.isVisible = false }
            btnMarkSettingHealth.setOnClickListener { findNavController().navigate(R.id.nav_graph_health_mark_setting) }
        }
    }
}
