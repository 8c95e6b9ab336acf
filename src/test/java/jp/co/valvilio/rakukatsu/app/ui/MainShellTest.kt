/*
 * Exercises MainActivity's shell with Robolectric against the stub. This takes in the bottom tabs
 * and toolbar title, the home cards, a member's points and unread badge, deep links and app links.
 * It also covers the popup screen for update and maintenance notices. launch builds the activity
 * from the package's launch intent, with an optional link as data, and idle waits after each step.
 * shown reports the screen in front, and the tests compare it with the fragment types each action
 * should bring up.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.LoginManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.ui.activity.DailyChallengeActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.QrCodeActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.HealthListFragment
import jp.co.valvilio.rakukatsu.app.ui.fragment.HomeFragment
import jp.co.valvilio.rakukatsu.app.ui.fragment.MyPageFragment
import jp.co.valvilio.rakukatsu.app.ui.fragment.StepListFragment
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Koin's context and the static LoginManager.instance outlive a test in one JVM, so both are
     * cleared after each.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    private fun launch(data: Uri? = null): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // setData(null) leaves the plain launcher start, while a Uri turns the start into a deep
        // link.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    private fun idle() {
        // A fixed 300 ms sleep, then Stub.waitFor with a condition that is already true; the
        // length of the wait does not depend on what is pending.
        Thread.sleep(300)
        Stub.waitFor { true }
    }

    private fun MainActivity.tab(id: Int) {
        // Clicks the item's view inside the BottomNavigationView, as a tap would, rather than
        // setting selectedItemId.
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The screen open in the nav host over the tabs, else the tab. */
    private fun MainActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }
            ?: supportFragmentManager.findFragmentById(R.id.container)!!
    private fun MainActivity.header() = findViewById<TextView>(R.id.toolbarTitleView)!!.text.toString()

    /**
     * A visitor's home shows the init-contents texts and the login prompt, and the special-feature
     * tab loads the special top page in a WebViewFragment. My page opens settings. Each tab sets
     * the toolbar title to its own name.
     */
    @Test
    fun tabsSwitchBetweenHomeSpecialAndMyPage() {
        Stub.start()
        val main = launch().get()
        // home dashboard of a visitor: the init-contents texts and the login prompt
        Stub.waitFor { texts(main.window.decorView).contains("Log in to book events.") }
        assertTrue(main.shown() is HomeFragment)
        assertTrue(texts(main.window.decorView).contains("Find events near you"))
        // no unread badge while logged out
        assertNull(main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.getBadge(R.id.myPage)?.takeIf { it.isVisible })

        main.tab(R.id.special_feature)
        Stub.waitFor { main.shown() is WebViewFragment }
        assertEquals(main.getString(R.string.tab_special_feature), main.header())
        // The URL is searched in the string form of the fragment's arguments Bundle, whatever key
        // holds it.
        assertTrue(main.shown().arguments.toString().contains("https://service.example/special/top/"))

        main.tab(R.id.myPage)
        Stub.waitFor { main.shown() is MyPageFragment }
        assertEquals(main.getString(R.string.tab_mypage), main.header())
        assertTrue(texts(main.window.decorView).contains("ログイン"))
        main.tapText("設定")
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.tab(R.id.home)
        Stub.waitFor { main.shown() is HomeFragment }
        assertEquals(main.getString(R.string.tab_home), main.header())
    }

    @Test
    fun homeCardsOpenStepListHealthListAndDailyChallenge() {
        Stub.start()
        val main = launch().get()
        // a visitor not yet asked is shown the GPS agreement over home
        Stub.waitFor { main.supportFragmentManager.findFragmentByTag("GpsApprovalDialog") != null }
        main.findViewById<View>(R.id.home_steps_img)!!.performClick()
        Stub.waitFor { main.shown() is StepListFragment }
        // Back closes the screen opened over the tabs and returns to home.
        main.onBackPressed()
        Stub.waitFor { main.shown() is HomeFragment }

        main.findViewById<View>(R.id.home_health_record_img)!!.performClick()
        Stub.waitFor { main.shown() is HealthListFragment }
        main.onBackPressed()
        Stub.waitFor { main.shown() is HomeFragment }

        main.findViewById<View>(R.id.home_daily_challenge_layout)!!.performClick()
        // The daily challenge card starts its own activity instead of a nav-host screen.
        assertEquals(DailyChallengeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // a tab chosen while a screen is open over the tabs closes the screen
        main.findViewById<View>(R.id.home_steps_img)!!.performClick()
        Stub.waitFor { main.shown() is StepListFragment }
        main.tab(R.id.myPage)
        Stub.waitFor { main.shown() is MyPageFragment }
    }

    @Test
    fun memberSeesThisMonthsPointsUnreadBadgeAndOpensQrCode() {
        Stub.start()
        logIn("member-a")
        // 3 points walked today and 10 forty days ago: home shows 13 in all, 3 this month
        val walks = listOf(WalkRequest("3000", LocalDate.now().toString()), WalkRequest("10000", LocalDate.now().minusDays(40).toString()))
        runBlocking { GlobalContext.get().get<SeniorApi>().postWalking(walks).await() }
        val main = launch().get()
        Stub.waitFor { main.findViewById<TextView>(R.id.points_earned_this_month)?.text == "3" }
        assertEquals("13", main.findViewById<TextView>(R.id.total_points_earned)!!.text.toString())
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        // the 3 seeded notices are unread
        Stub.waitFor { nav.getBadge(R.id.myPage)?.isVisible == true }
        // The badge number is the unread count, 3.
        assertEquals(3, nav.getBadge(R.id.myPage)!!.number)

        main.tapText("QRコード")
        assertEquals(QrCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun deepLinksAndAppLinksOpenTheirScreens() {
        Stub.start()
        val app = RuntimeEnvironment.getApplication()
        val controller = launch(Uri.parse("senior://mypage"))
        val main = controller.get()
        assertTrue(main.shown() is MyPageFragment)

        // an app link to a page with ids becomes the custom-scheme page, opened in its activity
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/senior_app/event_detail/?scheduleId=2")))
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("senior://event_detail?scheduleId=2"), next.data)
        assertEquals(EventDetailActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)

        // a parameter that holds a link with its own query reaches the page whole
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/senior_app/menu_webview/?url=https%3A%2F%2Fservice.example%2Fspecial%2F%3Fa%3D1%26b%3D2")))
        idle()
        // The url parameter was percent-encoded in the app link. getQueryParameter decodes it, and
        // it must come back whole, with both a and b, not cut at its own ampersand.
        assertEquals("https://service.example/special/?a=1&b=2", shadowOf(main).nextStartedActivity.data!!.getQueryParameter("url"))

        // an unknown path opens nothing
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/senior_app/nowhere/")))
        idle()
        // An unknown page starts no activity, so the shadow has nothing queued.
        assertNull(shadowOf(main).nextStartedActivity)

        // A featured-article link starts no activity. It opens the URL in a WebViewFragment over
        // the shell and selects the special-feature tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/senior_app/featured_article/?url=https://service.example/special/a1/")))
        Stub.waitFor { main.shown() is WebViewFragment }
        assertTrue(main.shown().arguments.toString().contains("https://service.example/special/a1/"))
        assertEquals(R.id.special_feature, main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
    }

    /**
     * Builds the popup activity from the given extras. Boolean values go in as boolean extras and
     * all others are cast to String, so any other type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun popup(vararg extras: Pair<String, Any>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val type = Class.forName("jp.co.valvilio.rakukatsu.app.ui.activity.PopupDialogActivity") as Class<Activity>
        // the extras App.showPopup gives for the remote app config
        val intent = Intent(app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun updatePromptsAndMaintenanceNotice() {
        Stub.start()
        val forced = popup("status" to "update", "isForce" to true, "message" to "Please update")
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Please update"))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.noUpdateButton)!!.visibility)
        dialog.findViewById<View>(R.id.updateButton)!!.performClick()
        // Only the prefix of the store details link started by the update button is checked.
        assertTrue(shadowOf(forced).nextStartedActivity.data.toString().startsWith("https://play.google.com/store/apps/details"))

        val optional = popup("status" to "update", "isForce" to false, "message" to "New version")
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.noUpdateButton)!!.performClick()
        idle()
        // The no-update button on an optional update finishes the popup activity.
        assertTrue(optional.isFinishing)

        val maintenance = popup("status" to "maintenance", "message" to "Down for maintenance")
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(notice.window!!.decorView).contains("Down for maintenance"))
        // A maintenance notice is an AlertDialog that stays showing with its message.
        assertTrue(notice.isShowing)
    }
}
