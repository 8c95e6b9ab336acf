/*
 * Drives the main screen with its bottom navigation bar. onCreate binds the view model's streams
 * to observers built around this activity, starts WalkDataService and routes the launching intent
 * through onNewIntent, which also handles later intents. An incoming URI picks a view model
 * action, and selectMenuItem checks the matching tab on the bar. The companion's helpers let other
 * code select a tab, show an unread badge on the my page tab and log footer taps. fragmentId is
 * shared state: onCreate sets it to the home id, and trackFooterEvent reads it and then overwrites
 * it.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.deeplink.DeepLinkRoute
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.switchmap.loadstate.BaseActivity
import app.switchmap.loadstate.MainFragmentObserver
import app.switchmap.loadstate.MainHomeEvents
import app.switchmap.loadstate.MainIntentObserver
import app.switchmap.loadstate.MainNavigationListener
import app.switchmap.loadstate.MainTitleObserver
import jp.co.valvilio.rakukatsu.app.service.WalkDataService
import jp.co.valvilio.rakukatsu.app.ui.fragment.HomeFragment
import app.ui.viewmodel.MainViewModel
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MainNavObserver
import unnamed.MainTagObserver

class MainActivity : BaseActivity() {
    val viewModel: MainViewModel by viewModel()
    val service: AnalyticsTracker by inject()
    /**
     * Read only when the options menu is built, so a change shows after the menu is recreated.
     */
    var qrCodeVisible = false
    /**
     * Id of the tab shown last, compared against the home, special and my page ids from resources.
     */
    private var fragmentId: Int = 0

    override fun buildTitle() =
        getString(R.string.tab_home)

    override fun getLayoutResource() = R.layout.activity_main

    /**
     * Scans every item of the bottom bar and checks the one whose id matches; an unknown id leaves
     * the selection as it is.
     */
    private fun selectMenuItem(itemId: Int) {
        val navigationView = findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)!!
        val menu: Menu = navigationView.menu
        val sz = menu.size()
        for (i in 0 until sz) {
            val item = menu.getItem(i)
            if (item.itemId == itemId) {
                item.isChecked = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen starts on the home tab, so footer tracking counts from there.
        fragmentId = resources?.getInteger(R.integer.home_fragment_id)!!
        FirebaseAnalytics.getInstance(applicationContext).setCurrentScreen(
            this,
            "0_launch_background",
            null
        )
        setTheme(R.style.SplashLauncher)

        viewModel.run {
            isLoggedIn.observe(this@MainActivity, MainTitleObserver(this@MainActivity))
            // MainNavObserver and MainTagObserver each serve several streams, told apart by their
            // first argument.
            finishEvent.observe(this@MainActivity, MainNavObserver(0, this@MainActivity))
            tagName.observe(this@MainActivity, MainTagObserver(0, this@MainActivity))
            unreadCount.observe(this@MainActivity, MainIntentObserver(this@MainActivity))
            deepLinkUri.observe(this@MainActivity, MainFragmentObserver(this@MainActivity))
            openEvent.observe(this@MainActivity, MainNavObserver(1, this@MainActivity))
            webUrl.observe(this@MainActivity, MainTagObserver(1, this@MainActivity))
            dialogEvent.observe(this@MainActivity, MainNavObserver(2, this@MainActivity))
        }
        MainHomeEvents.attach(this)
        // Past days' steps go to the server at each start; the service itself checks the login
        startService(Intent(this, WalkDataService::class.java))
        // The launching intent goes through the same routing as later ones, so a link that opened
        // the app is handled too.
        onNewIntent(intent)

        findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)!!.setOnNavigationItemSelectedListener(
            MainNavigationListener(this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu!!.findItem(R.id.action_qr_code)
        // A menu item with its own action view does not get the normal item click, so taps on the
        // view are passed to onOptionsItemSelected.
        item.actionView?.setOnClickListener {
            onOptionsItemSelected(item)
        }
        item.isVisible = qrCodeVisible
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val uri = intent?.data
        // App links are routed by their path, custom-scheme links by their host
        if (uri?.host == getString(R.string.applink_domain) || uri?.host == getString(R.string.applink_domain_web)) {
            val navigateUrl = uri?.path
            // Example: an app link whose path equals DeepLinkRoute.HOME.path opens home and checks
            // the home tab.
            if (navigateUrl == DeepLinkRoute.HOME.path) {
                viewModel.triggerOpen()
                selectMenuItem(R.id.home)
            } else if (navigateUrl == DeepLinkRoute.FEATURED_ARTICLE.path) {
                val url = uri?.getQueryParameter("url")
                // Without a url query parameter nothing opens and the tab selection stays
                // unchanged.
                url?.let {
                    viewModel.openUrl(it)
                    selectMenuItem(R.id.special_feature)
                }
            } else if (navigateUrl == DeepLinkRoute.MYPAGE.path) {
                viewModel.triggerDialog()
                selectMenuItem(R.id.myPage)
            } else {
                // Any other app-link path shows a fresh HomeFragment and leaves the URI to the
                // view model.
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, HomeFragment())
                    commit()
                }
                // The cast cannot fail here, since the host of uri matched above.
                viewModel.handleDeepLink(uri as Uri)
            }
        } else if (uri?.scheme == getString(R.string.deeplink_scheme)) {
            val navigateUrl = uri?.host
            if (navigateUrl == getString(R.string.mypage_page)) {
                viewModel.triggerDialog()
                selectMenuItem(R.id.myPage)
            } else if (navigateUrl == getString(R.string.featured_article_page)) {
                val url = uri?.getQueryParameter("url")
                url?.let {
                    viewModel.openUrl(it)
                    selectMenuItem(R.id.special_feature)
                }
            } else if (navigateUrl == getString(R.string.moe2020r1_page)) {
                viewModel.openUrl(viewModel.buildSpecialUrl())
                selectMenuItem(R.id.special_feature)
            } else {
                viewModel.triggerOpen()
                selectMenuItem(R.id.home)
            }
        } else {
            // An intent with no URI, or one matching neither the app-link hosts nor the scheme,
            // shows HomeFragment; at launch this fills the container.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, HomeFragment())
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = item.run {
        when (this.itemId) {
            // The toolbar's up button asks the view model to finish.
            android.R.id.home -> viewModel.triggerFinish()
            R.id.action_qr_code -> {
                viewModel.selectTag(
                    resources.getString(
                        R.string.header_check_in_at_1_click
                    )
                )
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Every item counts as handled, including those passed to super.
        true
    }

    override fun onResume() {
        super.onResume()
        // Login state is read again each time the screen returns to the foreground, for example
        // after another activity closes.
        viewModel.refreshLoggedIn()
    }

    companion object {
        @JvmStatic
        fun selectTab(activity: MainActivity, menuItemId: Int) {
            activity.selectMenuItem(menuItemId)
        }

        @JvmStatic
        fun showBadge(activity: MainActivity, count: Int) {
            val badge: BadgeDrawable =
                activity.findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)!!
                    .getOrCreateBadge(R.id.myPage)
            badge.backgroundColor = ContextCompat.getColor(activity, R.color.notification_pin_color_red)
            badge.badgeTextColor = ContextCompat.getColor(activity, R.color.white)
            badge.number = count
            // With three characters the badge shows at most 99; for example, 120 is drawn as
            // "99+".
            badge.maxCharacterCount = 3
            // A count of 0 hides the badge rather than showing zero.
            badge.setVisible(count != 0, false)
        }

        // Logs the tab being left, then remembers the newly selected one
        @JvmStatic
        fun trackFooterEvent(activity: MainActivity, targetFragmentId: Int, name: String) {
            val nowFragment: Int = activity.fragmentId
            val fromId: Int
            // Only the special and my page ids are kept as they are; any other value is logged as
            // the home id.
            fromId = when {
                nowFragment == activity.resources?.getInteger(R.integer.special_fragment_id) -> {
                    activity.resources?.getInteger(R.integer.special_fragment_id)!!
                }
                nowFragment == activity.resources?.getInteger(R.integer.mypage_fragment_id) -> {
                    activity.resources?.getInteger(R.integer.mypage_fragment_id)!!
                }
                else -> {
                    activity.resources?.getInteger(R.integer.home_fragment_id)!!
                }
            }
            // For example, leaving my page for special logs the footer string formatted with name
            // and the my page id, then fragmentId becomes targetFragmentId.
            val eventName: String = activity.resources.getString(R.string.footer_event_click, name, fromId)
            activity.fragmentId = targetFragmentId
            activity.service.logEvent(eventName)
        }
    }
}
