package app.switchmap.loadstate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.ui.screens.GpsApprovalDialog
import app.ui.viewmodel.LocationPermissionViewModel
import jp.co.valvilio.rakukatsu.app.ui.activity.DailyChallengeActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import yg.HomeViewModel

/**
 * The host side of [MainActivity]'s tabs. The tabs are shown in R.id.container; over it the
 * activity's NavHostFragment (R.id.nav_host_fragment, the primary navigation fragment, graph
 * res/xml/nav_graph_main) is what a tab fragment's findNavController() finds, so the step list, the
 * step counter, the health screens or a web page open in the host in the tab's place, and back
 * returns to the tab. The screens the home and my-page fragments ask for through the shared
 * [HomeViewModel] are opened here.
 */
object MainHomeEvents {

    private const val COLUMNS_URL = "https://portal.example/column/"

    fun attach(activity: MainActivity) {
        val fragments = activity.supportFragmentManager
        val navController = (fragments.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val tabs = activity.findViewById<View>(R.id.container)!!
        navController.addOnDestinationChangedListener { _, destination, _ ->
            tabs.visibility = if (destination.id == R.id.main_tab) View.VISIBLE else View.GONE
        }
        // A tab shown anew (bottom navigation, deep link) closes the screen open over the tabs
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.id == R.id.container && savedInstanceState == null) navController.popBackStack(R.id.main_tab, false)
            }
        }, false)

        val home = activity.getViewModel<HomeViewModel>()
        home.stepSettingEvent.observeEvent(activity) { navController.navigate(R.id.stepCountFragment) }
        home.healthListEvent.observeEvent(activity) { navController.navigate(R.id.nav_graph_health) }
        home.campaignEvent.observeEvent(activity) { WebViewFragment.navigateToCampaign(navController) }
        home.dailyChallengeEvent.observeEvent(activity) {
            activity.startActivity(Intent(activity, DailyChallengeActivity::class.java))
        }
        home.eventSearchEvent.observeEvent(activity) {
            activity.startActivity(Intent(activity, EventSearchActivity::class.java))
        }
        home.recommendedEventsEvent.observeEvent(activity) {
            activity.startActivity(Intent(activity, EventSearchActivity::class.java))
        }
        home.rakukenColumnsEvent.observeEvent(activity) { openWebView(activity, COLUMNS_URL) }
        home.openWebViewEvent.observeEvent(activity) { (url, _) -> openWebView(activity, url) }
        home.badgeCount.observe(activity) { MainActivity.showBadge(activity, it) }
        home.popupEvent.observeEvent(activity) { askGpsAgreement(activity) }
    }

    private fun openWebView(activity: MainActivity, url: String) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("URL", url))
    }

    /** The home's GPS consent: the agreement text, once fetched, is shown until it is answered. */
    private fun askGpsAgreement(activity: MainActivity) {
        val gps = activity.getViewModel<LocationPermissionViewModel>()
        if (gps.searchDataEvent.hasObservers()) return
        gps.searchDataEvent.observe(activity) { text ->
            GpsApprovalDialog.newInstance(text, gps::onConfirm, gps::onCancel)
                .show(activity.supportFragmentManager, GpsApprovalDialog::class.java.simpleName)
        }
    }
}
