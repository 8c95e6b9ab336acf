package ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.model.AnalyticsTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.senior.app.R

/**
 * Base of the home, event search and family screens: on resume it shows the title, records
 * [getScreenName] and marks [getNavigationItemId] in the bottom navigation.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open fun getTitle(): String = ""

    open fun getScreenTitle(): String = getTitle()

    /** Screen name recorded on resume, or null to record none. */
    open fun getScreenName(): String? = null

    /** Id of the navigation graph this screen starts, or 0. */
    open fun getNavGraphId(): Int = 0

    /** The bottom-navigation item this screen belongs to, or 0 for none. */
    open fun getNavigationItemId(): Int = 0

    /** A top-level screen is reached from the bottom navigation and shows no up button. */
    open fun isTopLevelScreen(): Boolean = false

    override fun onResume() {
        super.onResume()
        getScreenTitle().takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        getScreenName()?.let { AnalyticsTracker(requireContext()).trackScreen(this, it) }
        if (getNavigationItemId() != 0) {
            activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                ?.menu?.findItem(getNavigationItemId())?.isChecked = true
        }
    }
}
