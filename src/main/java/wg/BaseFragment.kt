package wg

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.AnalyticsTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.senior.app.R
import java.util.Date

/**
 * Base of the screens of the health lists, the event search and the friend pages. Each open
 * member is a hook a screen overrides; on resume the base shows [getTitle], records [screenName]
 * and applies the header and bottom-navigation settings.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Header title; an empty title leaves the activity's title as it is. */
    open fun getTitle(): String = ""

    /** Screen name recorded on resume, or null to record none. */
    open val screenName: String? = null

    open val baseViewModel: ViewModel? = null

    open fun getViewModelBase(): ViewModel? = baseViewModel

    open val hasToolbar: Boolean = true

    open val shouldShowBottomNav: Boolean = true

    /** The bottom-navigation item this screen belongs to, or 0 for none. */
    open val navigationItemId: Int = 0

    // Hooks of the health list screens.
    open fun isLoading(): Boolean = false

    open fun getLiveDataSources(): List<Any?> = emptyList()

    open fun hideContentViews() {}

    open fun hideContent() {}

    open fun parseTargetDate(): Date = Date()

    open fun getTargetDate(): Date = parseTargetDate()

    open fun getGraphHeight(): Int = 0

    open fun getGraphHeightNoData(): Int = 0

    open fun getNoDataGraphHeight(): Int = getGraphHeightNoData()

    open fun getGraphConfig(): Any? = null

    open fun getPeriodType(): Any? = getGraphConfig()

    open fun getDataType(): Any? = null

    open fun getScreenType(): Any? = getDataType()

    open fun hasValidRecords(): Boolean = false

    open fun hasCompleteSleepRecords(): Boolean = hasValidRecords()

    open fun isActionInputVisible(): Any? = true

    open fun showPremiumPlanIntro() {}

    open fun showPremiumIntro() {}

    // Hooks of the event search result.
    open fun hideGpsSettingsButton() {}

    open fun showGpsSettingsButton() {}

    override fun onResume() {
        super.onResume()
        getTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        screenName?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
        (activity as? AppCompatActivity)?.supportActionBar?.let { if (hasToolbar) it.show() else it.hide() }
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.let {
            it.visibility = if (shouldShowBottomNav) View.VISIBLE else View.GONE
            if (navigationItemId != 0) it.menu.findItem(navigationItemId)?.isChecked = true
        }
    }
}
