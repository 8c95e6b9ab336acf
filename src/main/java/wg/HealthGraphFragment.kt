package wg

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import event.MutableLiveEvent
import fg.GraphPeriod
import fg.ScreenType
import jp.co.valvilio.senior.app.R
import kotlinx.parcelize.Parcelize
import yg.BaseViewModel
import java.util.Date

/**
 * The graph area above a health list (steps, blood pressure, heart rate, sleep). The list screen
 * that holds it is its host: it gives the record type, the period and the date shown, the graph
 * heights and whether there is data, and gets the period buttons through [createClickListener].
 * The area takes the host's graph height when there is data and its no-data height, with a
 * no-data note, when there is none. Each event of the host's data sources redraws it. A host that
 * says its data is not available (a free plan reaching past its months) gets its content hidden
 * and the premium-plan offer instead.
 *
 * The four list screens speak to it through their own interface ([Listener], [GraphCallbacks],
 * [Delegate], [GraphListener]); the host is the parent fragment, or the one set as [listener] or
 * [delegate].
 */
class HealthGraphFragment : Fragment() {

    /** What the graph shows, passed under "arguments". */
    @Parcelize
    data class Arguments(
        val screenType: ScreenType,
        val period: GraphPeriod,
        val targetDate: Date,
        val options: Bundle?
    ) : Parcelable

    /** Host of the blood pressure list. */
    interface Listener {
        fun getGraphConfig(): GraphPeriod
        fun getDataType(): ScreenType
        fun hasValidRecords(): Boolean
        fun showPremiumPlanIntro()
        fun isLoading(): Boolean
        fun getLiveDataSources(): List<MutableLiveEvent<*>>
        fun bindGraphFragment(fragment: HealthGraphFragment)
        fun hideContentViews()
        fun parseTargetDate(): Date
        fun getGraphHeight(): Int
        fun getGraphHeightNoData(): Int
        fun getGraphOptions(): Bundle? = null
    }

    /** Host of the sleep list. */
    interface GraphCallbacks {
        fun getPeriodType(): GraphPeriod
        fun getScreenType(): ScreenType
        fun hasCompleteSleepRecords(): Boolean
        fun hideContent()
        fun getNoDataGraphHeight(): Int
        fun getGraphHeight(): Int
        fun showPremiumIntro()
        fun getTargetDate(): Date
        fun isActionInputVisible(): Boolean
        fun getLiveDataSources(): List<MutableLiveEvent<*>>
        fun onGraphFragmentAttached(healthGraphFragment: HealthGraphFragment)
        fun getGraphOptions(): Bundle? = null
    }

    /** Host of the heart rate list. */
    interface Delegate {
        val dataType: ScreenType
        val graphModel: GraphPeriod
        val hasData: Boolean
        val observedSources: List<MutableLiveEvent<*>>
        fun showPremiumPlanIntro()
        fun isGraphEnabled(): Boolean
        fun getNoDataGraphHeight(): Int?
        fun getGraphHeight(): Int?
        fun bindGraphControls(healthGraphFragment: HealthGraphFragment)
        fun parseTargetDate(): Date
        fun hideContent()
        fun getGraphOptions(): Bundle? = null
    }

    /** Host of the step list. */
    interface GraphListener {
        fun getGraphHeight(): Int?
        fun getNoDataHeight(): Int?
        fun getGraphViewModel(): BaseViewModel?
        fun getGraphPeriod(): GraphPeriod?
        fun getScreenType(): ScreenType?
        fun isLoading(): Boolean
        fun hasStepData(): Boolean
        fun getTrackingParams(): Map<String, String>
        fun getDataSources(): List<MutableLiveEvent<*>>
        fun getSelectedDate(): Date?
        fun attachGraphListeners(healthGraphFragment: HealthGraphFragment)
        fun hideContent()
        fun onDataReset()
    }

    /** The blood pressure host, when it set itself. */
    var listener: Listener? = null

    /** The heart rate or sleep host, when it set itself. */
    var delegate: Any? = null

    private var graphArea: LinearLayout? = null
    private var periodLabel: TextView? = null
    private var noDataLabel: TextView? = null
    private var premiumArea: LinearLayout? = null

    private val graphHost: Any?
        get() = listener ?: delegate ?: parentFragment

    /** The click listener of a period or paging button: runs [action], then redraws the graph. */
    fun createClickListener(action: () -> Unit): View.OnClickListener = View.OnClickListener {
        action()
        refresh()
    }

    fun wrapClick(action: () -> Unit): View.OnClickListener = createClickListener(action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        periodLabel = TextView(context)
        noDataLabel = TextView(context).apply {
            setText(R.string.no_data)
            gravity = Gravity.CENTER
        }
        premiumArea = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.health_input_date_mask_message) })
            addView(Button(context).apply {
                setText(R.string.health_input_date_mask_btn_txt)
                setOnClickListener { showPremiumIntro() }
            })
        }
        graphArea = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(periodLabel)
            addView(noDataLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(premiumArea)
        }
        return graphArea!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (val host = graphHost) {
            is Listener -> host.bindGraphFragment(this)
            is GraphCallbacks -> host.onGraphFragmentAttached(this)
            is Delegate -> host.bindGraphControls(this)
            is GraphListener -> host.attachGraphListeners(this)
        }
        sources().forEach { source -> source.observe(viewLifecycleOwner) { refresh() } }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        graphArea = null
        periodLabel = null
        noDataLabel = null
        premiumArea = null
    }

    /** Redraws the area from what the host reports now. */
    fun refresh() {
        val area = graphArea ?: return
        val hasData = hasData()
        val available = isAvailable()
        noDataLabel?.visibility = if (hasData || !available) View.GONE else View.VISIBLE
        premiumArea?.visibility = if (available) View.GONE else View.VISIBLE
        periodLabel?.text = period()?.let { periodText(it) } ?: ""
        val height = (if (hasData) graphHeight() else noDataHeight()) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        area.layoutParams = (area.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            .also { it.height = height }
        if (!available) hideHostContent()
    }

    private fun arguments(): Arguments? = arguments?.getParcelable("arguments")

    private fun period(): GraphPeriod? = when (val host = graphHost) {
        is Listener -> host.getGraphConfig()
        is GraphCallbacks -> host.getPeriodType()
        is Delegate -> host.graphModel
        is GraphListener -> host.getGraphPeriod()
        else -> arguments()?.period
    }

    private fun periodText(period: GraphPeriod): String = when (period) {
        GraphPeriod.DAY -> "日"
        GraphPeriod.WEEK -> "週"
        GraphPeriod.MONTH -> "月"
        GraphPeriod.YEAR -> "年"
    }

    private fun hasData(): Boolean = when (val host = graphHost) {
        is Listener -> host.hasValidRecords()
        is GraphCallbacks -> host.hasCompleteSleepRecords()
        is Delegate -> host.hasData
        is GraphListener -> host.hasStepData()
        else -> false
    }

    private fun isAvailable(): Boolean = when (val host = graphHost) {
        is GraphCallbacks -> host.isActionInputVisible()
        is Delegate -> host.isGraphEnabled()
        else -> true
    }

    private fun graphHeight(): Int? = when (val host = graphHost) {
        is Listener -> host.getGraphHeight()
        is GraphCallbacks -> host.getGraphHeight()
        is Delegate -> host.getGraphHeight()
        is GraphListener -> host.getGraphHeight()
        else -> null
    }

    private fun noDataHeight(): Int? = when (val host = graphHost) {
        is Listener -> host.getGraphHeightNoData()
        is GraphCallbacks -> host.getNoDataGraphHeight()
        is Delegate -> host.getNoDataGraphHeight()
        is GraphListener -> host.getNoDataHeight()
        else -> null
    }

    private fun sources(): List<MutableLiveEvent<*>> = when (val host = graphHost) {
        is Listener -> host.getLiveDataSources()
        is GraphCallbacks -> host.getLiveDataSources()
        is Delegate -> host.observedSources
        is GraphListener -> host.getDataSources()
        else -> emptyList()
    }

    private fun hideHostContent() {
        when (val host = graphHost) {
            is Listener -> host.hideContentViews()
            is GraphCallbacks -> host.hideContent()
            is Delegate -> host.hideContent()
            is GraphListener -> host.hideContent()
        }
    }

    private fun showPremiumIntro() {
        when (val host = graphHost) {
            is Listener -> host.showPremiumPlanIntro()
            is GraphCallbacks -> host.showPremiumIntro()
            is Delegate -> host.showPremiumPlanIntro()
        }
    }
}
