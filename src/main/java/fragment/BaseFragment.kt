package fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import java.util.Date

/**
 * Base of the heart-rate input and list screens; on resume the header shows [getDateTitle].
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Header title, usually the date being entered; empty leaves the title as it is. */
    open fun getDateTitle(): String = ""

    // Hooks of the heart-rate list.
    open val dataType: Any? = null

    open val graphModel: Any? = null

    open val hasData: Boolean = false

    open val observedSources: List<Any?> = emptyList()

    open fun isGraphEnabled(): Any? = true

    open fun showPremiumPlanIntro() {}

    open fun parseTargetDate(): Date = Date()

    open fun getGraphHeight(): Int? = null

    open fun getNoDataGraphHeight(): Int? = null

    open fun hideContent() {}

    override fun onResume() {
        super.onResume()
        getDateTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
    }
}
