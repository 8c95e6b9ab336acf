package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.braze.ui.inappmessage.b_2
import com.kaopiz.kprogresshud.KProgressHUD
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
import qg.FragmentBloodPressureListBinding
import ug.DateObserver
import ug.DatesObserver
import ug.EmptyStateObserver
import ug.EmptyStateVisibilityObserver
import ug.ErrorObserver
import ug.FilterObserver
import ug.FilterSaveObserver
import ug.FilterSubGenreMessageObserver
import ug.FilterSubGenreSelectObserver
import ug.FriendCodeInputObserver
import ug.FriendCodeNavigationObserver
import ug.FriendCodeStatusObserver
import ug.FriendCodeSuccessObserver
import ug.FriendDetailCloseObserver
import ug.FriendDetailObserver
import ug.InputDayClickListener
import ug.LabelErrorObserver
import ug.LabelTextObserver
import ug.LoadingStateObserver
import ug.RefreshTriggerObserver
import vg.BloodPressureAdapter
import wg.BaseFragment
import wg.DayClickHandler
import wg.HealthGraphFragment
import wg.ItemClickListener
import wg.ItemLongClickListener
import wg.MonthClickHandler
import wg.NextClickHandler
import wg.PremiumFlagObserver
import wg.PrevClickHandler
import wg.ReviewFlagObserver
import wg.WeekClickHandler
import wg.YearClickHandler
import xg.SeniorProgressView
import yg.BloodPressureListViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import zg.MutableLiveEvent

class BloodPressureListFragment : BaseFragment(), HealthGraphFragment.Listener {

    val viewModel: BloodPressureListViewModel by viewModel()

    val analyticsTracker: AnalyticsTracker by inject()

    lateinit var progressHud: KProgressHUD

    lateinit var adapter: BloodPressureAdapter

    var _binding: FragmentBloodPressureListBinding? = null

    /**
     * この Fragment で操作対象になるリストデータ用に ViewBinding された各種 View をすべて含むデータオブジェクト。
     *
     * onCreateView～onDestroyView の間のみ値を持ち、それ以外では null を返す。
     */
    private val binding get() = _binding

    override fun getGraphConfig(): GraphPeriod {
        return viewModel.graphPeriod
    }

    override fun getDataType(): ScreenType {
        return ScreenType.BLOOD_PRESSURE
    }

    /**
     * True only if at least one record has a non-null, non-empty diastolic value. An empty list
     * gives false.
     */
    override fun hasValidRecords(): Boolean {
        val model = viewModel
        return when {
            model.records.isEmpty() -> false
            else -> model.records.any { !it.diastolic.isNullOrEmpty() }
        }
    }

    override fun showPremiumPlanIntro() {
        analyticsTracker.showMessage(getString(R.string.premium_plan_intro_at_1_10_1_click))
    }

    override fun isLoading(): Boolean {
        return viewModel.loading
    }

    /**
     * onCreateViewで画面をsetする前にviewmodelを初期化すること
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These defaults are set before any observer is attached in onViewCreated, so the first
        // values the view receives are the reset ones, not values left over from earlier.
        viewModel.apply {
            premiumFlag.j(false)
            systolicLabel.j("")
            diastolicLabel.j("")
            emptyState.j(false)
            dateSelected.j(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBloodPressureListBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed. Every later binding
        // access must use a null-safe call.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning to this screen records another screen view.
        analyticsTracker.trackScreen(this, "1.10.1_blood_pressure_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager restores the graph fragment under this tag,
        // so a new one is added only when none exists. Without this check the graph container
        // would get a second graph.
        val graphFragment = childFragmentManager.findFragmentByTag(HealthGraphFragment::class.java.simpleName)
        if (graphFragment == null) {
            val fragment = HealthGraphFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "arguments",
                        HealthGraphFragment.Args(getDataType(), getGraphConfig(), parseTargetDate(), getGraphOptions())
                    )
                    putInt("navGraphId", R.id.nav_graph_health)
                }
                listener = this@BloodPressureListFragment
            }
            childFragmentManager.beginTransaction()
                .l(R.id.graph_container, fragment, HealthGraphFragment::class.java.simpleName)
                .e()
        }

        // With no item animator, list updates are redrawn in place without change animations.
        binding?.bloodPressureList?.setItemAnimator(null)

        this.adapter = BloodPressureAdapter(ItemClickListener(this), ItemLongClickListener(this))
        binding?.bloodPressureList?.setAdapter(this.adapter)

        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again each time the view is recreated.
        viewModel.premiumFlag.observe(viewLifecycleOwner, FriendDetailObserver(this, 6))
        viewModel.systolicLabel.observe(viewLifecycleOwner, LabelErrorObserver(this, 9))
        viewModel.diastolicLabel.observe(viewLifecycleOwner, LabelTextObserver(this, 8))

        viewModel.dataLoading.observe(viewLifecycleOwner, LoadingStateObserver(this, 6))
        viewModel.emptyState.observe(viewLifecycleOwner, EmptyStateVisibilityObserver(this, 6))

        viewModel.errorState.observe(viewLifecycleOwner, EmptyStateObserver(this, 5))
        viewModel.refreshTrigger.observe(viewLifecycleOwner, RefreshTriggerObserver(this, 6))

        viewModel.dateSelected.observe(viewLifecycleOwner, DateObserver(this, 6))
        viewModel.filterMessage.observe(viewLifecycleOwner, FilterSubGenreMessageObserver(this, 5))
        viewModel.filterSelect.observeEvent(viewLifecycleOwner, FilterSubGenreSelectObserver(this, 8))
        ActivityLauncher.observeFlag(this,viewLifecycleOwner,"show_review_flag",ReviewFlagObserver(this))

        viewModel.navigation.observeEvent(viewLifecycleOwner, FriendDetailCloseObserver(this, 9))

        ActivityLauncher.observeFlag(this,viewLifecycleOwner,"show_premium_flag", PremiumFlagObserver(this))

        viewModel.friendStatus.observeEvent(viewLifecycleOwner, ErrorObserver(this, 8))
        viewModel.friendStatusEvents.observeEvent(viewLifecycleOwner, FriendCodeStatusObserver(this, 9))
        viewModel.saveFilter.observeEvent(viewLifecycleOwner, FilterSaveObserver(this, 9))
        viewModel.friendSuccess.observeEvent(viewLifecycleOwner, FriendCodeSuccessObserver(this, 10))
        viewModel.friendNav.observeEvent(viewLifecycleOwner, FriendCodeNavigationObserver(this, 9))
        viewModel.filterEvents.observeEvent(viewLifecycleOwner, FilterObserver(this, 10))
        viewModel.dates.observe(viewLifecycleOwner, DatesObserver(this, 10))
        viewModel.inputEvents.observeEvent(viewLifecycleOwner, FriendCodeInputObserver(this, 10))

        // This runs in viewModelScope, so loading continues after the view is destroyed. It is
        // started again on every onViewCreated.
        viewModel.viewModelScope.launch {
            viewModel.loadBloodPressureRecords()
        }
    }

    override fun getLiveDataSources(): List<MutableLiveEvent<*>> {
        return listOf(viewModel.liveDataSource)
    }

    override fun bindGraphFragment(fragment: HealthGraphFragment) {
        // progressHud is assigned only when the fragment has an activity. Reading it before that
        // throws UninitializedPropertyAccessException.
        activity?.let {
            progressHud = SeniorProgressView(it).apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            }
        }

        // binding is null outside onCreateView to onDestroyView, so no listeners are set then.
        binding?.apply {
            actionInput.setOnClickListener(b_2(this@BloodPressureListFragment, 5))
            btnInputDayEmpty.setOnClickListener(InputDayClickListener(this@BloodPressureListFragment, 3))
            btnPrev.setOnClickListener(fragment.wrapClick(PrevClickHandler(this@BloodPressureListFragment, null)))
            btnNext.setOnClickListener(fragment.wrapClick(NextClickHandler(this@BloodPressureListFragment, null)))
            btnDay.setOnClickListener(fragment.wrapClick(DayClickHandler(this@BloodPressureListFragment, null)))
            btnWeek.setOnClickListener(fragment.wrapClick(WeekClickHandler(this@BloodPressureListFragment, null)))
            btnMonth.setOnClickListener(fragment.wrapClick(MonthClickHandler(this@BloodPressureListFragment, null)))
            btnYear.setOnClickListener(fragment.wrapClick(YearClickHandler(this@BloodPressureListFragment, null)))
        }
    }

    /**
     * When the view is gone this does nothing, because binding is null.
     */
    override fun hideContentViews() {
        binding?.apply {
            actionInput.visibility = View.GONE
            periodArea.visibility = View.GONE
            listLabel.visibility = View.GONE
            listEmpty.visibility = View.GONE
            averageContainer.visibility = View.GONE
            rangeContainer.visibility = View.GONE
            bloodPressureList.visibility = View.GONE
        }
    }

    /**
     * A target of exactly 19 characters fits "yyyy-MM-dd HH:mm:ss" (4+1+2+1+2 for the date, then
     * 1+2+1+2+1+2 for the time); any other length is parsed as date only. Locale.JAPAN keeps the
     * pattern from depending on the device locale.
     */
    override fun parseTargetDate(): Date {
        val target = viewModel.target
        val format = try {
            SimpleDateFormat(
                if (target.length == 19) {
                    "yyyy-MM-dd HH:mm:ss"
                } else {
                    "yyyy-MM-dd"
                },
                Locale.JAPAN
            )
        } catch (e: Exception) {
            null
        }
        // A format string that does not match the target makes parse throw ParseException. A null
        // format, which only happens if the constructor threw, becomes a bare Exception, so this
        // never returns a fallback date.
        return format?.parse(target) ?: throw Exception()
    }

    override fun getGraphHeight(): Int {
        // Uses application resources, so it does not need an attached fragment context.
        return App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_blood_pressure)
    }

    override fun getGraphHeightNoData(): Int {
        return App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_blood_pressure_no_data)
    }
}
