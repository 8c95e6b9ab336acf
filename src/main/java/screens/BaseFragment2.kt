package screens

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker

/** Base of the family member edit screen: records [screenName] on resume. */
open class BaseFragment2(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open fun baseViewModel(): ViewModel? = null

    open fun screenCategory(): String = ""

    /** Screen name recorded on resume; empty records none. */
    open fun screenName(): String = ""

    override fun onResume() {
        super.onResume()
        screenName().takeIf { it.isNotEmpty() }?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
    }
}
