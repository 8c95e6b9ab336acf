/*
 * Shows heart-rate history: a graph in a child HealthGraphFragment, an average label and a list of
 * records, with period controls and navigation to the detail and input screens. onViewCreated adds
 * the graph fragment when the tag lookup finds none, sets up the adapter, observes the view
 * model's LiveData and one-shot events, and then starts load. The graph fragment is handed this
 * fragment as its Delegate, and bindGraphControls receives the graph fragment to create the
 * progress HUD and wire the input and period buttons. All dialogs go through showDialog with a
 * single OK button.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import vg.HeartRateAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.kaopiz.kprogresshud.KProgressHUD
import fragment.BaseFragment
import wg.HealthGraphFragment
import fg.GraphPeriod
import fg.ScreenType
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_heart_rate_list.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import zg.ActivityLauncher
import app.model.AnalyticsTracker
import event.MutableLiveEvent
import widget.SeniorProgressView
import yg.HeartRateListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HeartRateListFragment : BaseFragment(R.layout.fragment_heart_rate_list),
    HealthGraphFragment.Delegate {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private var progressHud: KProgressHUD? = null

    private val viewModel: HeartRateListViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    private var adapter: HeartRateAdapter? = null

    override val dataType = ScreenType.HEART_RATE
    override val graphModel get() = viewModel.graphPeriod
    /**
     * True only when at least one record has a non-null, non-empty heart_rate; two records whose
     * heart_rate is "" give false.
     */
    override val hasData: Boolean
        get() {
            val heartRates = viewModel.heartRates
            return heartRates.isNotEmpty() && !heartRates.all { it.heart_rate.isNullOrEmpty() }
        }
    override fun showPremiumPlanIntro() {
        analytics.sendClick(getString(R.string.premium_plan_intro_at_1_11_1_click))
    }

    override fun isGraphEnabled() = viewModel.isGraphEnabled

    /**
     * inputComplete is the only source exposed here.
     */
    override val observedSources: List<MutableLiveEvent<*>>
        get() = listOf(
            viewModel.inputComplete
        )

    override fun getNoDataGraphHeight(): Int? =
        App.getContext().resources.getDimensionPixelSize(
            R.dimen.health_graph_height_heart_rate_no_data
        )

    override fun onResume() {
        super.onResume()
        analytics.sendScreenView(this, "1.11.1_heartbeat_list_screen", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag lookup stops a second graph fragment from being added when the child fragment
        // manager already holds one, as after the view is recreated.
        if (childFragmentManager.findFragmentByTag(HealthGraphFragment::class.java.simpleName) == null) {
            val fragment = HealthGraphFragment().apply {
                arguments = Bundle().apply {
                    // parseTargetDate runs here, so a target date it cannot parse throws while the
                    // view is being created.
                    putParcelable(
                        "arguments",
                        HealthGraphFragment.Arguments(
                            ScreenType.HEART_RATE,
                            this@HeartRateListFragment.graphModel,
                            this@HeartRateListFragment.parseTargetDate(),
                            this@HeartRateListFragment.getGraphOptions()
                        )
                    )
                    putInt("navGraphId", R.id.nav_graph_health)
                }
                // The delegate is set only on a newly created instance; when the tag lookup finds
                // an existing graph fragment, this block is skipped.
                delegate = this@HeartRateListFragment
            }
            childFragmentManager.beginTransaction().replace(
                R.id.graph_container,
                fragment,
                HealthGraphFragment::class.java.simpleName
            ).commit()
        }

        // Removing the item animator means list updates from submitList are drawn without change
        // animations.
        heart_rate_list.itemAnimator = null

        adapter = HeartRateAdapter(
            { calendarDate -> viewModel.selectDate(calendarDate) },
            { healthRecord -> viewModel.selectRecord(healthRecord) }
        )
        heart_rate_list.adapter = adapter

        viewModel.listItems.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
        // progressHud stays null until bindGraphControls creates it, so loading changes before
        // then show nothing.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            when (it) {
                true -> progressHud?.show()
                false -> progressHud?.dismiss()
            }
        }
        viewModel.averageValue.observe(viewLifecycleOwner) {
            label_avg_value.text = it
        }
        viewModel.isUnderRecord.observe(viewLifecycleOwner) {
            // Adds the "(暫定) " prefix while isUnderRecord is true and clears it otherwise.
            label_avg_add.text = if (viewModel.isUnderRecord.value == true) "(暫定) " else ""
        }
        viewModel.isNoResultLabel.observe(viewLifecycleOwner) {
            // Switches between the empty-state view and the label, average and list, which are
            // always shown or hidden together.
            if (viewModel.isNoResultLabel.value == true) {
                list_label.visibility = View.GONE
                average_container.visibility = View.GONE
                heart_rate_list.visibility = View.GONE
                list_empty.visibility = View.VISIBLE
            } else {
                list_empty.visibility = View.GONE
                list_label.visibility = View.VISIBLE
                average_container.visibility = View.VISIBLE
                heart_rate_list.visibility = View.VISIBLE
            }
        }
        viewModel.isPrevEnabled.observe(viewLifecycleOwner) {
            btn_prev.isEnabled = it
        }
        viewModel.showReviewDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        // Results sent back under "show_review_flag" go to the view model; "show_premium_flag"
        // below works the same way for the premium dialog.
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_review_flag") {
            viewModel.onReviewResult(it)
        }
        viewModel.showPremiumDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        ActivityLauncher.observeResult(this, viewLifecycleOwner, "show_premium_flag") {
            viewModel.onPremiumResult(it)
        }
        viewModel.selectedRecord.observeEvent(viewLifecycleOwner) {
            findNavController().navigate(
                HeartRateListFragmentDirections.actionHeartRateListFragmentToDetailFragment2(
                    it
                )
            )
        }
        // Opens the input screen for an existing record, while the input buttons pass a null
        // record with the target date.
        viewModel.editingRecord.observeEvent(viewLifecycleOwner) {
            findNavController().navigate(
                HeartRateListFragmentDirections.actionHeartRateListFragmentToInputFragment(it)
            )
        }
        viewModel.showErrorDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        viewModel.showNetworkErrorDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        viewModel.showMaintenanceDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        viewModel.showSessionExpiredDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        viewModel.isNextEnabled.observe(viewLifecycleOwner) {
            btn_next.isEnabled = it
        }
        viewModel.showCompletedDialog.observeEvent(viewLifecycleOwner) {
            showDialog(it)
        }
        // Launched in viewModelScope, so the load is tied to the view model's life, not to this
        // view's.
        viewModel.viewModelScope.launch {
            viewModel.load()
        }
    }

    override fun bindGraphControls(healthGraphFragment: HealthGraphFragment) {
        activity?.let {
            // Created only when an activity is attached, so it may stay null.
            progressHud = SeniorProgressView(it).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }

        action_input.setOnClickListener {
            val targetDate = viewModel.targetDateString
            findNavController().navigate(
                HeartRateListFragmentDirections.actionHeartRateListFragmentToInputFragment(
                    null,
                    targetDate
                )
            )
        }

        // Does the same navigation as action_input, from the empty-day state.
        btn_input_day_empty.setOnClickListener {
            val targetDate = viewModel.targetDateString
            findNavController().navigate(
                HeartRateListFragmentDirections.actionHeartRateListFragmentToInputFragment(
                    null,
                    targetDate
                )
            )
        }

        // Each period button's action is wrapped by the graph fragment's createClickListener, not
        // called directly.
        btn_day.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.fixPeriod(GraphPeriod.DAY)
            }
        )
        btn_week.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.fixPeriod(GraphPeriod.WEEK)
            }
        )
        btn_month.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.fixPeriod(GraphPeriod.MONTH)
            }
        )
        btn_year.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.fixPeriod(GraphPeriod.YEAR)
            }
        )
        btn_prev.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.prevPeriod()
            }
        )
        btn_next.setOnClickListener(
            healthGraphFragment.createClickListener {
                viewModel.nextPeriod()
            }
        )
    }

    /**
     * messageRes is a string resource id; the dialog has only the system OK button.
     */
    private fun showDialog(messageRes: Int) {
        ActivityLauncher.showCommonDialog(this, messageRes = messageRes, positiveButtonRes = android.R.string.ok)
    }

    /**
     * A 19-character string is read as yyyy-MM-dd HH:mm:ss, and any other length as yyyy-MM-dd.
     * SimpleDateFormat.parse reads from the start and ignores trailing text, so a 16-character
     * yyyy-MM-dd HH:mm string parses with its time dropped. Text it cannot parse throws
     * ParseException, which is not caught here.
     */
    override fun parseTargetDate(): Date {
        val targetDateString = viewModel.targetDateString
        val format: String
        var dateFormat: SimpleDateFormat? = null

        try {
            format = when (targetDateString.length) {
                19 -> {
                    "yyyy-MM-dd HH:mm:ss"
                }
                else -> {
                    "yyyy-MM-dd"
                }
            }
            dateFormat = SimpleDateFormat(format, Locale.JAPAN)
        } catch (e: Exception) {
            // Left null; reported by the exception below
        }
        // parse returns a date or throws, so the bare Exception comes only from a null dateFormat,
        // meaning the formatter could not be built.
        return dateFormat?.run {
            parse(targetDateString)
        } ?: throw Exception()
    }

    /**
     * Pixel height of the graph when there is data; getNoDataGraphHeight gives the height for the
     * empty case.
     */
    override fun getGraphHeight(): Int? =
        App.getContext().resources.getDimensionPixelSize(
            R.dimen.health_graph_height_heart_rate
        )

    /**
     * The empty-state view is hidden as well, so none of the list area remains visible, along with
     * the input action and period controls.
     */
    override fun hideContent() {
        action_input.visibility = View.GONE
        period_area.visibility = View.GONE
        list_label.visibility = View.GONE
        list_empty.visibility = View.GONE
        average_container.visibility = View.GONE
        heart_rate_list.visibility = View.GONE
    }
}
