package fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker
import java.util.Date

/**
 * Base of the family start, heart-rate detail and step list screens; records [getScreenName]
 * with [getTrackingParams] on resume.
 */
open class BaseFragment2(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open fun getViewModel(): ViewModel? = null

    /** Screen name recorded on resume, or null to record none. */
    open fun getScreenName(): String? = null

    open fun getTrackingParams(): Map<String, String> = emptyMap()

    // Hooks of the step list.
    open fun getGraphHeight(): Int? = null

    open fun getNoDataHeight(): Int? = null

    open fun getGraphViewModel(): ViewModel? = getViewModel()

    open fun getGraphPeriod(): Any? = null

    open fun getScreenType(): Any? = null

    open fun isLoading(): Boolean = false

    open fun hasStepData(): Boolean = false

    open fun getDataSources(): List<Any?> = emptyList()

    open fun getSelectedDate(): Date? = null

    open fun hideContent() {}

    open fun onDataReset() {}

    override fun onResume() {
        super.onResume()
        getScreenName()?.let { AnalyticsTracker(requireContext()).trackScreen(this, it, getTrackingParams()) }
    }
}
