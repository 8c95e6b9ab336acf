package wg

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker

/**
 * Base of the detail and ranking screens: on resume it shows the header title ([getTitle] or
 * [getHeaderTitle]) and records [screenName].
 */
open class BaseFragment2(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Screen name recorded on resume, or null to record none. */
    open val screenName: String? = null

    open fun getTitle(): String = ""

    open fun getHeaderTitle(): String = getTitle()

    open val baseViewModel: ViewModel? = null

    open fun getViewModel(): ViewModel? = baseViewModel

    open fun getViewModelOrNull(): ViewModel? = getViewModel()

    override fun onResume() {
        super.onResume()
        getHeaderTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        screenName?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
