package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.model.AnalyticsTracker

/**
 * Base of the daily challenge and family invitation screens: on resume the header shows [title]
 * (or [toolbarTitle]) and [screenName] is recorded.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val title: String = ""

    open val toolbarTitle: String
        get() = title

    /** Screen name recorded on resume, or null to record none. */
    open val screenName: String? = null

    override fun onResume() {
        super.onResume()
        toolbarTitle.takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        screenName?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
