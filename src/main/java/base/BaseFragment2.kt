package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker

/**
 * Base of the family page's registration and name screens: on resume the header shows [title]
 * and [screenName] is recorded.
 */
open class BaseFragment2(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val title: String = ""

    /** Screen name recorded on resume, or null to record none. */
    open val screenName: String? = null

    open val baseViewModel: ViewModel? = null

    override fun onResume() {
        super.onResume()
        title.takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        screenName?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
