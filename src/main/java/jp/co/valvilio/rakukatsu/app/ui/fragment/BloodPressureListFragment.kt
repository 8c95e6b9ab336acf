/*
 * Shows a list of blood pressure records under a child graph fragment, and acts as that graph's
 * listener, so the graph reads its data type, period, target date and heights from this screen.
 * onCreate resets the view model's LiveData. onCreateView inflates the binding. onViewCreated adds
 * the graph once, sets up the adapter, observes view-model state and starts the first load.
 * Buttons and the progress HUD are set up only when the graph calls bindGraphFragment, so loading
 * is shown only after that callback has run.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.kaopiz.kprogresshud.KProgressHUD
import event.MutableLiveEvent
import fg.GraphPeriod
import fg.ScreenType
import fragments.BloodPressureDetailFragmentArgs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import qg.FragmentBloodPressureListBinding
import vg.BloodPressureAdapter
import wg.BaseFragment
import wg.HealthGraphFragment
import widget.SeniorProgressView
import yg.BloodPressureListViewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker

class BloodPressureListFragment : BaseFragment(), HealthGraphFragment.Listener {

    val viewModel: BloodPressureListViewModel by viewModel()

    val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Assigned only in bindGraphFragment, and only if an activity is attached, so the dataLoading
     * observer checks isInitialized before using it.
     */
    lateinit var progressHud: KProgressHUD

    /**
     * Created in onViewCreated before the refreshTrigger observer that submits lists to it is
     * registered.
     */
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
     * Gives true only if at least one record has a non-null, non-empty diastolic value, and an
     * empty list gives false.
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
        // Resets these values before any view exists, so the observers registered in onViewCreated
        // start from these defaults.
        viewModel.apply {
            premiumFlag.value = false
            systolicLabel.value = ""
            diastolicLabel.value = ""
            emptyState.value = false
            dateSelected.value = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBloodPressureListBinding.inflate(inflater, container, false)
        // Cannot fail here, since _binding was assigned on the line above.
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; the observers and hideContentViews use safe
        // calls and do nothing while it is null.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(this, "1.10.1_blood_pressure_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag lookup keeps a graph already held by the child fragment manager from being added
        // a second time.
        val graphFragment = childFragmentManager.findFragmentByTag(HealthGraphFragment::class.java.simpleName)
        if (graphFragment == null) {
            val fragment = HealthGraphFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "arguments",
                        HealthGraphFragment.Arguments(getDataType(), getGraphConfig(), parseTargetDate(), getGraphOptions())
                    )
                    putInt("navGraphId", R.id.nav_graph_health)
                }
                listener = this@BloodPressureListFragment
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.graph_container, fragment, HealthGraphFragment::class.java.simpleName)
                .commit()
        }

        binding?.bloodPressureList?.setItemAnimator(null)

        // Both callbacks open the same record, so either kind of click on an item leads to the
        // same place.
        this.adapter = BloodPressureAdapter({ viewModel.openRecord(it) }, { viewModel.openRecord(it) })
        binding?.bloodPressureList?.setAdapter(this.adapter)

        viewModel.premiumFlag.observe(viewLifecycleOwner) { if (it) hideContentViews() }
        viewModel.systolicLabel.observe(viewLifecycleOwner) { binding?.labelAvgValue?.text = it }
        // Appends to the text the systolic observer set, so "A" and "B" show as "A  (B)"; a later
        // systolic value replaces the whole text, including the appended part.
        viewModel.diastolicLabel.observe(viewLifecycleOwner) { if (it.isNotEmpty()) binding?.labelAvgValue?.append("  ($it)") }

        viewModel.dataLoading.observe(viewLifecycleOwner) {
            if (this::progressHud.isInitialized) if (it) progressHud.show() else progressHud.dismiss()
        }
        viewModel.emptyState.observe(viewLifecycleOwner) {
            binding?.apply {
                // Shows either the empty view or the list, never both.
                listEmpty.visibility = if (it) View.VISIBLE else View.GONE
                bloodPressureList.visibility = if (it) View.GONE else View.VISIBLE
            }
        }

        viewModel.errorState.observe(viewLifecycleOwner) { message ->
            binding?.let { if (message != null) Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() }
        }
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { adapter.submitList(it) }

        viewModel.dateSelected.observe(viewLifecycleOwner) { binding?.btnNext?.isEnabled = it }
        // The review and premium screens report back under these keys; the list reloads.
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_review_flag") {
            viewModel.viewModelScope.launch { viewModel.loadBloodPressureRecords() }
        }

        viewModel.navigation.observeEvent(viewLifecycleOwner) {
            // The record emitted by the event is passed to the input graph as
            // BloodPressureDetailFragmentArgs.
            findNavController().navigate(R.id.nav_graph_blood_pressure_input, BloodPressureDetailFragmentArgs(it).toBundle())
        }

        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_premium_flag") {
            viewModel.viewModelScope.launch { viewModel.loadBloodPressureRecords() }
        }

        // The first load is launched in the view model's scope, not in a scope tied to the view's
        // lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.loadBloodPressureRecords()
        }
    }

    override fun getLiveDataSources(): List<MutableLiveEvent<*>> {
        return listOf(viewModel.liveDataSource)
    }

    override fun bindGraphFragment(fragment: HealthGraphFragment) {
        activity?.let {
            // If no activity is attached, the HUD stays unassigned and loading changes are not
            // shown.
            progressHud = SeniorProgressView(it).apply {
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            }
        }

        binding?.apply {
            actionInput.setOnClickListener { viewModel.openInput() }
            btnInputDayEmpty.setOnClickListener { viewModel.openInput() }
            // The period buttons go through the graph's wrapClick, while the two input buttons
            // above call the view model directly.
            btnPrev.setOnClickListener(fragment.wrapClick { viewModel.prevPeriod() })
            btnNext.setOnClickListener(fragment.wrapClick { viewModel.nextPeriod() })
            btnDay.setOnClickListener(fragment.wrapClick { viewModel.fixPeriod(GraphPeriod.DAY) })
            btnWeek.setOnClickListener(fragment.wrapClick { viewModel.fixPeriod(GraphPeriod.WEEK) })
            btnMonth.setOnClickListener(fragment.wrapClick { viewModel.fixPeriod(GraphPeriod.MONTH) })
            btnYear.setOnClickListener(fragment.wrapClick { viewModel.fixPeriod(GraphPeriod.YEAR) })
        }
    }

    /**
     * Runs when premiumFlag becomes true, hiding the list, labels, period controls and summary
     * containers together.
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

    override fun parseTargetDate(): Date {
        val target = viewModel.target
        val format = try {
            // A 19-character target is read as date and time, and any other length as date only.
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
        // An unparseable target makes SimpleDateFormat.parse throw; the elvis throw only runs if
        // creating the formatter failed.
        return format?.parse(target) ?: throw Exception()
    }

    override fun getGraphHeight(): Int {
        // Read as whole pixels from dimension resources through the application instance, so it
        // does not depend on this fragment being attached.
        return App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_blood_pressure)
    }

    override fun getGraphHeightNoData(): Int {
        // Height the graph uses when there is no data, read the same way from a separate dimension
        // resource.
        return App.getInstance().resources.getDimensionPixelSize(R.dimen.health_graph_height_blood_pressure_no_data)
    }
}
