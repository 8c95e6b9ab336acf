package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.kaopiz.kprogresshud.KProgressHUD
import eg.GpsSettingsClickListener
import fg.GraphPeriod
import fg.ScreenType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import qg.FragmentSleepListBinding
import ug.ActionEventObserver
import ug.DateChangeEventObserver
import ug.EmptyEventObserver
import ug.ErrorStateObserver
import ug.FilterSubGenreClickListener
import ug.FragmentClickListener
import ug.FriendDetailDeleteClickListener
import ug.GoalStateObserver
import ug.MessageStateObserver
import ug.RefreshEventObserver
import ug.SelectStateObserver
import ug.ToggleEventObserver
import vg.SleepListAdapter
import wg.BaseFragment
import wg.CheerEventObserver
import wg.HealthGraphFragment
import wg.InputResultListener
import wg.LoadStateObserver
import wg.PremiumEventObserver
import wg.PremiumFlagListener
import wg.RankingEventObserver
import wg.ReloadStateObserver
import wg.ResultEventObserver
import wg.ReviewFlagListener
import wg.SleepListDisplayObserver
import wg.SleepListEventObserver
import wg.SleepListItemClickCallback
import wg.SleepListStateObserver
import wg.SleepListTextObserver
import wg.SleepListTimeObserver
import wg.SleepListViewObserver
import wg.SleepListVisibilityCallback
import wg.dayClickAction
import wg.monthClickAction
import wg.weekClickAction
import wg.yearClickAction
import wg.prevClickAction
import wg.nextClickAction
import xg.SeniorProgressView
import yg.HeartRateInputViewModel
import yg.SleepListViewModel
import yg.loadSleepData
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import zg.MutableLiveEvent

/**
 * 睡眠時間一覧
 */
class SleepListFragment : BaseFragment(), HealthGraphFragment.GraphCallbacks {

    companion object {
        const val defaultFlags = 0
    }

    override fun getPeriodType() = viewModel.periodType

    override fun getScreenType() = ScreenType.SLEEP

    override fun hasCompleteSleepRecords(): Boolean {
        // True when at least one entry has a sleeping time. An empty list gives false.
        return viewModel.sleepTimes.any {
            it.sleepingTime != null
        }
    }

    /**
     * Hides every content section. The graph container is not in this list.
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
     * Day view sizes to its content. Other periods use a fixed no-data height from resources.
     */
    override fun getNoDataGraphHeight() =
        if (viewModel.periodType == GraphPeriod.DAY) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_sleep_no_data)
        }

    /**
     * Same split as the no-data height, with the regular sleep graph dimension.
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

    override fun getTargetDate(): Date {
        val target = viewModel.target
        val format = try {
            // A target of exactly 19 characters is read as date plus time ("yyyy-MM-dd HH:mm:ss"
            // is 10 + 1 + 8 characters). Any other length uses the date-only pattern.
            // SimpleDateFormat reads from the start of the text and may stop early, so a longer
            // string can still parse as a date.
            SimpleDateFormat(if (target.length != 19) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        } catch (e: Exception) {
            null
        }
        // An unparseable target throws, either ParseException from parse or a bare Exception when
        // no format was built. This runs in onViewCreated, so it surfaces there.
        return format?.parse(target) ?: throw Exception()
    }

    override fun isActionInputVisible() = viewModel.actionInputVisible

    val viewModel: SleepListViewModel by viewModel()

    private val trackerLazy: Lazy<AnalyticsTracker> = inject()

    // Shared with the other screens of the health navigation graph
    private val healthViewModel: HeartRateInputViewModel by viewModel(owner = {
        findNavController().getViewModelStoreOwner(R.id.nav_graph_health)
    })

    /**
     * Set only in onGraphFragmentAttached when an activity is present. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: KProgressHUD

    /**
     * Created anew in each onViewCreated, so it always belongs to the current view.
     */
    lateinit var sleepListAdapter: SleepListAdapter

    var binding: FragmentSleepListBinding? = null

    /**
     * Only the view model's liveDataSource is handed to the base fragment.
     */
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
        // After the view is gone this keeps no reference to it. All later access goes through
        // binding?.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another screen view.
        trackerLazy.value.trackScreen(this, "1.9.1_sleep_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the graph fragment only once
        val containerId = R.id.graph_container
        // On recreation the child fragment manager restores the graph fragment under this tag.
        // Adding it again would stack a second graph in the container.
        if (childFragmentManager.findFragmentByTag(HealthGraphFragment::class.java.simpleName) == null) {
            val healthGraphFragment = HealthGraphFragment()
            val arguments = Bundle()
            arguments.putParcelable(
                "arguments",
                HealthGraphFragment.Arguments(ScreenType.SLEEP, getPeriodType(), getTargetDate(), getGraphOption())
            )
            arguments.putInt("navGraphId", R.id.nav_graph_health)
            healthGraphFragment.arguments = arguments
            // The delegate is assigned only on this branch.
            healthGraphFragment.delegate = this
            val transaction = childFragmentManager.beginTransaction()
            transaction.l(containerId, healthGraphFragment, HealthGraphFragment::class.java.simpleName)
            transaction.e()
        }
        // List changes are applied without item animations.
        binding?.sleepList?.itemAnimator = null
        sleepListAdapter = SleepListAdapter(
            SleepListVisibilityCallback(this),
            SleepListItemClickCallback(this)
        )
        binding?.sleepList?.adapter = sleepListAdapter
        viewModel.toggleState.observe(viewLifecycleOwner, SleepListStateObserver(this, 0))
        viewModel.loadState.observe(viewLifecycleOwner, LoadStateObserver(this, 3))
        viewModel.errorState.observe(viewLifecycleOwner, ErrorStateObserver(this, 28))
        viewModel.messageState.observe(viewLifecycleOwner, MessageStateObserver(this, 27))
        viewModel.selectState.observe(viewLifecycleOwner, SelectStateObserver(this, 24))
        viewModel.detailState.observe(viewLifecycleOwner, SleepListStateObserver(this, 1))
        viewModel.emptyState.observe(viewLifecycleOwner, SleepListViewObserver(this, 1))
        viewModel.progressState.observe(viewLifecycleOwner, SleepListTextObserver(this, 1))
        viewModel.contentState.observe(viewLifecycleOwner, SleepListTimeObserver(this, 1))
        viewModel.listState.observe(viewLifecycleOwner, SleepListDisplayObserver(this, 1))
        viewModel.labelState.observe(viewLifecycleOwner, SleepListViewObserver(this, 0))
        viewModel.goalTimeState.observe(viewLifecycleOwner, SleepListTextObserver(this, 0))
        viewModel.sleepTimeState.observe(viewLifecycleOwner, SleepListTimeObserver(this, 0))
        viewModel.dateState.observe(viewLifecycleOwner, SleepListDisplayObserver(this, 0))
        // The result keys "INPUT_RESULT", "show_review_flag" and "show_premium_flag" must match
        // the keys the launched screens set. A mismatch means the listener never fires.
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "INPUT_RESULT", InputResultListener(this))
        viewModel.inputResultEvent.observeEvent(viewLifecycleOwner, SleepListEventObserver(this, 0))
        viewModel.resultEvent.observeEvent(viewLifecycleOwner, ResultEventObserver(this, 3))
        viewModel.reloadState.observe(viewLifecycleOwner, ReloadStateObserver(this, 3))
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_review_flag", ReviewFlagListener(this))
        viewModel.cheerEvent.observeEvent(viewLifecycleOwner, CheerEventObserver(this, 4))
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_premium_flag", PremiumFlagListener(this))
        viewModel.premiumEvent.observeEvent(viewLifecycleOwner, PremiumEventObserver(this, 5))
        viewModel.rankingEvent.observeEvent(viewLifecycleOwner, RankingEventObserver(this, 5))
        viewModel.refreshEvent.observeEvent(viewLifecycleOwner, RefreshEventObserver(this, 27))
        viewModel.toggleEvent.observeEvent(viewLifecycleOwner, ToggleEventObserver(this, 26))
        viewModel.actionEvent.observeEvent(viewLifecycleOwner, ActionEventObserver(this, 27))
        viewModel.emptyEvent.observeEvent(viewLifecycleOwner, EmptyEventObserver(this, 26))
        viewModel.goalState.observe(viewLifecycleOwner, GoalStateObserver(this, 26))
        viewModel.dateChangeEvent.observeEvent(viewLifecycleOwner, DateChangeEventObserver(this, 29))
        // The first load starts only after every observer and result listener is registered.
        viewModel.let {
            // It runs in viewModelScope, so it is not cancelled when the view is destroyed.
            it.viewModelScope.launch(block = loadSleepData(it, null))
        }
    }

    override fun onGraphFragmentAttached(healthGraphFragment: HealthGraphFragment) {
        activity?.let {
            // Built only when the fragment is attached to an activity.
            progressView = SeniorProgressView(
                it
            ).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
        binding?.apply {
            actionInput.setOnClickListener(
                GpsSettingsClickListener(
                    this@SleepListFragment,  14
                )
        )
            btnInputDayEmpty.setOnClickListener(
                FilterSubGenreClickListener(
                    this@SleepListFragment,  13
                )
        )
            btnEditDay.setOnClickListener(
                FriendDetailDeleteClickListener(
                    this@SleepListFragment,  12
                )
        )
            // The period and paging buttons go through the graph fragment's createClickListener,
            // so each press is routed via the graph as well as this screen.
            btnDay.setOnClickListener(healthGraphFragment.createClickListener(
                dayClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            btnWeek.setOnClickListener(healthGraphFragment.createClickListener(
                weekClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            btnMonth.setOnClickListener(healthGraphFragment.createClickListener(
                monthClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            btnYear.setOnClickListener(healthGraphFragment.createClickListener(
                yearClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            btnPrev.setOnClickListener(healthGraphFragment.createClickListener(
                prevClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            btnNext.setOnClickListener(healthGraphFragment.createClickListener(
                nextClickAction(
                    this@SleepListFragment, null
                )
        )
            )
            touchAreaCloseCheer.setOnClickListener(
                FragmentClickListener(
                    this@SleepListFragment,  13
                )
        )
            btnMarkSettingHealth.setOnClickListener(
                com.braze.ui.inappmessage.b_2(
                    this@SleepListFragment,  16
                )
        )
        }
    }
}
