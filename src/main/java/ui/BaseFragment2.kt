package ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker

/** Base of the notification list and icon edit screens: title and screen name on resume. */
open class BaseFragment2(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open fun getScreenTitle(): String = ""

    /** Screen name recorded on resume, or null to record none. */
    open fun getScreenName(): String? = null

    open fun getBaseViewModel(): ViewModel? = null

    open fun getPageViewModel(): ViewModel? = getBaseViewModel()

    override fun onResume() {
        super.onResume()
        getScreenTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        getScreenName()?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
