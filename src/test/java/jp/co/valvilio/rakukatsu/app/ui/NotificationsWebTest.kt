/*
 * Drives the notice, notification list, web-view and banner screens under Robolectric against the
 * Stub, and asserts on what each screen shows and on the intents it starts. A test calls
 * Stub.start first, signs a member in through logIn when the screen needs one, and builds the
 * activity with start. It then either drains the main looper with idle or hands a condition to
 * Stub.waitFor before asserting. Web pages are checked through the WebView shadow's record of
 * loaded URLs and headers rather than by rendering them.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.LoginManager
import app.core.LoginManagerImpl
import app.data.repository.NotificationRepository
import app.util.showFragment
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.AutoLoginWebViewActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.ChatBotActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.ForMockActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.GymnasticsVideoActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.NoticeActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.NotificationActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.QuestionnaireActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.SellingAreaActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.ServiceListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import jp.co.valvilio.senior.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsWebTest {

    /**
     * Runs after each test so that neither the Koin context nor a signed-in LoginManager set up
     * here carries over to the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /**
     * The !! fails at once if the current layout lacks the id, so a null never reaches an
     * assertion.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Runs only the work already posted to the paused main thread, such as click handlers and
     * fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setClass changes the intent it is given and keeps its action and data, so deep-link URIs
     * reach the activity; setup takes the activity through create, start and resume.
     */
    private fun <T : Activity> start(c: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    /**
     * Searches the whole window's view tree, not just the content view, so toolbar titles count
     * too.
     */
    private fun shows(a: Activity, text: String) = text in texts(a.window.decorView)

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }

    /** A member signed in on the device (the login SDK's account store) with [token] as the app's session. */
    private fun logIn(token: String) {
        (GlobalContext.get().get<LoginManager>() as LoginManagerImpl).apiClient.accounts().login("hanako", "hanako-pass")
        // Both halves are needed, the account-store sign-in above and this session token; the
        // token is what later appears in the Authorization header, e.g. logIn("web-user") gives
        // "OAuth2 web-user".
        Stub.logIn(token)
    }

    /**
     * The shadow records the last URL and extra headers passed to loadUrl, which the tests read in
     * place of page content.
     */
    private fun webView(a: Activity) = shadowOf(a.v<WebView>(R.id.webView))

    @Test
    fun noticeScreenListsImportantAndTabbedNoticesAndOpensTheDeepLink() {
        Stub.start()
        logIn("notice-user")
        val repository = GlobalContext.get().get<NotificationRepository>()
        val activity = start(NotificationActivity::class.java)
        // Waiting on a tab notice gives the lists time to load; only the first string of the first
        // important row is compared, so other texts in that row do not matter.
        Stub.waitFor { shows(activity, "Maintenance finished") }
        val important = activity.v<RecyclerView>(R.id.importantNotificationList)
        assertEquals(listOf("Welcome"), (0 until important.childCount).flatMap { texts(important.getChildAt(it)) }.take(1))
        // Three notices are expected unread before any is opened.
        Stub.waitFor { repository.unreadCount.value == 3 }

        // The looper run lays out the deal list before row searches its children; row only sees
        // rows that are already laid out.
        activity.v<Button>(R.id.dealNotificationButton).performClick()
        idle()
        row(activity.v(R.id.dealNotificationList), "New events").performClick()
        Stub.waitFor { shows(activity, "New walking events have been added.") }
        // reading the notice lowers the badge
        Stub.waitFor { repository.unreadCount.value == 2 }
        val button = activity.v<Button>(R.id.deeplinkButton)
        assertEquals("Open", button.text.toString())
        button.performClick()
        idle()
        // The deep-link button starts an ACTION_VIEW intent for a result, which the shadow
        // captures instead of launching.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, opened.intent.action)
        assertEquals("https://senior.portal.example/event_detail/?scheduleId=101", opened.intent.dataString)
    }

    @Test
    fun loggedOutNoticeScreenAsksForALogin() {
        Stub.start()
        val activity = start(NotificationActivity::class.java)
        idle()
        // Logged out, only the login prompt area is visible and the list area is hidden.
        assertTrue(activity.v<View>(R.id.unLoggedInNotificationListArea).isShown)
        assertTrue(!activity.v<View>(R.id.notificationListArea).isShown)
        activity.v<Button>(R.id.loginButton).performClick()
        idle()
        // The login button's intent is matched to LoginActivity by component class name.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun deepLinkedNotificationListPagesAndClearsTheBadge() {
        Stub.start()
        // Ten extra notices are added before sign-in, so the list outgrows a first page of at
        // least 10 and ends at 13 entries.
        for (i in 1..10) Stub.admin("notice", """{"title":"Extra $i","description":"d$i"}""")
        logIn("paged-user")
        val repository = GlobalContext.get().get<NotificationRepository>()
        // The badge is set to 13 by hand, so its fall to 0 shows that opening the list cleared it.
        repository.unreadCount.value = 13
        // The activity class is loaded by name and cast unchecked to Class<Activity> so it can go
        // through start.
        @Suppress("UNCHECKED_CAST")
        val c = Class.forName("jp.co.valvilio.rakukatsu.app.ui.activity.NotificationListActivity") as Class<Activity>
        val activity = start(c, Intent(Intent.ACTION_VIEW, Uri.parse("senior://notification_list")))
        val list = activity.v<RecyclerView>(R.id.notificationList)
        Stub.waitFor { list.adapter!!.itemCount >= 10 }
        Stub.waitFor { repository.unreadCount.value == 0 }
        // scrolling to the end of the first page loads the next one
        Stub.waitFor {
            // Each time the condition is evaluated it scrolls to the last loaded item and forces a
            // 480 by 800 layout pass, so the end rows are bound and the next page is requested.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.layout(0, 0, 480, 800)
            list.adapter!!.itemCount == 13
        }
    }

    @Test
    fun staticNoticesComeFromTheAsset() {
        Stub.start()
        val activity = start(NoticeActivity::class.java)
        val list = activity.v<ListView>(R.id.lv_notice)
        // With no login, the notice list holds exactly one entry.
        assertEquals(1, list.adapter.count)
        assertTrue(shows(activity, "アプリをご利用いただきありがとうございます"))
    }

    @Test
    fun questionnaireOpensTheSurveyAndSendsAppLinksBackToTheApp() {
        Stub.start()
        // The params value enc123 ends up as the last path segment of the survey URL the page
        // loads.
        val activity = start(QuestionnaireActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("senior://questionnaire?params=enc123")))
        idle()
        val web = webView(activity)
        assertEquals("https://surveys.example/app/enquete/enc123", web.lastLoadedUrl)
        val view = activity.v<WebView>(R.id.webView)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "senior://coupon_list"))
        assertEquals("senior://coupon_list", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun webViewActivityLoadsItsPageAndMailsAnInquiryFromTheTemplate() {
        Stub.start()
        // Here the page URL travels in the "URL" extra.
        val activity = start(WebViewActivity::class.java, Intent().putExtra("URL", "https://senior.portal.example/senior_app/help/"))
        idle()
        val web = webView(activity)
        assertEquals("https://senior.portal.example/senior_app/help/", web.lastLoadedUrl)
        val view = activity.v<WebView>(R.id.webView)
        // The senior-app inquiry link is handled in the app and leads to an ACTION_SENDTO mail
        // intent.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "senior-app://menus/inquiry"))
        var mail: Intent? = null
        // The mail intent is not there right after the click, so it is captured inside the
        // condition; nextStartedActivity removes the intent it returns, hence the also that keeps
        // it.
        Stub.waitFor { shadowOf(activity).nextStartedActivity?.also { mail = it } != null }
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        assertEquals("support@senior.example", mail!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("Inquiry about the app", mail!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun webViewActivityClosesWhenTheRegistrationPageEnds() {
        Stub.start()
        Stub.logIn("member-token")
        val activity = start(WebViewActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("senior://menu_webview?url=https://senior.portal.example/senior_app/diff_register/")))
        idle()
        assertEquals("https://senior.portal.example/senior_app/diff_register/", webView(activity).lastLoadedUrl)
        // Reaching the registration-complete URL makes the activity finish.
        webView(activity).webViewClient.shouldOverrideUrlLoading(activity.v<WebView>(R.id.webView),
            "https://senior.portal.example/senior_app/diff_register_complete/")
        Stub.waitFor { activity.isFinishing }
    }

    @Test
    fun autoLoginPageCarriesTheSessionOrAsksForALogin() {
        Stub.start()
        // TOOLBAR_TITLE sets the shown title, and IS_LOGIN_MANDATORY sends a logged-out user to
        // LoginActivity first.
        val intent = Intent().putExtra("URL", "https://senior.portal.example/senior_app/mypage/")
            .putExtra("TOOLBAR_TITLE", "My page").putExtra("IS_LOGIN_MANDATORY", true)
        // Each start gets its own copy, because start calls setClass on the intent it receives.
        val loggedOut = start(AutoLoginWebViewActivity::class.java, Intent(intent))
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivityForResult.intent.component!!.className)
        // a cancelled login closes the page
        val fragment = loggedOut.supportFragmentManager.findFragmentById(R.id.container)!!
        // The result goes straight to the fragment with request code 5, as if the login screen had
        // been cancelled.
        fragment.onActivityResult(5, Activity.RESULT_CANCELED, null)
        assertTrue(loggedOut.isFinishing)

        logIn("web-user")
        val loggedIn = start(AutoLoginWebViewActivity::class.java, Intent(intent))
        idle()
        assertTrue(shows(loggedIn, "My page"))
        assertEquals("https://senior.portal.example/senior_app/mypage/", webView(loggedIn).lastLoadedUrl)
        // Signed in, the page load carries the session as "OAuth2 " followed by the token.
        assertEquals("OAuth2 web-user", webView(loggedIn).lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun gymnasticsVideoShowsItsFixedPageFitToWidth() {
        Stub.start()
        val activity = start(GymnasticsVideoActivity::class.java)
        idle()
        val view = activity.v<WebView>(R.id.webView)
        // The URL is fixed inside the activity, and wide viewport is on so the page fits the
        // screen width.
        assertEquals("https://app.example/gymnastics/?l-id=app_mypage_gymnastics_button", shadowOf(view).lastLoadedUrl)
        assertTrue(view.settings.useWideViewPort)
    }

    @Test
    fun webFragmentAddsItsBridgesSendsTheSessionAndDetectsTheLoginResult() {
        Stub.start()
        Stub.logIn("web-user")
        val activity = start(AutoLoginWebViewActivity::class.java) as FragmentActivity
        // The fragment is built with post data for its first page and shown inside an auto-login
        // activity's container.
        val fragment = WebViewFragment.newInstance("https://step.payment.example/step/payment/V1",
            onLoadPostData = mapOf("paymentInfo" to "a b", "signature" to "s"))
        activity.showFragment(fragment)
        idle()
        val web = shadowOf(activity.v<WebView>(R.id.webView))
        // These two JavaScript interfaces must be registered on the view under exactly these
        // names.
        assertTrue(web.getJavascriptInterface("SeniorApp") != null)
        assertTrue(web.getJavascriptInterface("AnalyticsWebInterface") != null)

        // Loads made later through loadPage also carry the session header.
        fragment.loadPage("https://senior.portal.example/senior_app/other/")
        assertEquals("OAuth2 web-user", web.lastAdditionalHttpHeaders["Authorization"])

        var found = 0
        var missing = 0
        fragment.viewModel.htmlIdFoundEvent.observeForever { found++ }
        fragment.viewModel.htmlIdMissingEvent.observeForever { missing++ }
        // A third interface, registered as "seniorApp" with a lower-case s, is the HtmlBridge that
        // receives page HTML.
        val bridge = web.getJavascriptInterface("seniorApp") as WebViewFragment.HtmlBridge
        // A JSON body with a numeric id fires htmlIdFoundEvent, and the id null below fires
        // htmlIdMissingEvent, so after idle each counter is 1.
        bridge.getHtml("<html><body><pre>{\"id\":7}</pre></body></html>")
        bridge.getHtml("<html><body>{\"id\":null}</body></html>")
        idle()
        assertEquals(1, found)
        assertEquals(1, missing)
    }

    @Test
    fun shoppingAndServiceBannersOpenTheirPages() {
        Stub.start()
        val app = RuntimeEnvironment.getApplication() as Application
        val selling = start(SellingAreaActivity::class.java)
        // The banner buttons are looked up by resource name at run time through getIdentifier.
        selling.v<View>(app.resources.getIdentifier("b2", "id", app.packageName)).performClick()
        val mock = shadowOf(selling).nextStartedActivity
        assertEquals(ForMockActivity::class.java.name, mock.component!!.className)
        // The captured intent is replayed into ForMockActivity, which loads the shop page.
        val page = start(ForMockActivity::class.java, mock)
        assertEquals("https://www.portal-shop.example/gold/store24/special/vegetable_juice.html", webView(page).lastLoadedUrl)

        val services = start(ServiceListActivity::class.java)
        services.v<View>(app.resources.getIdentifier("b1", "id", app.packageName)).performClick()
        val chat = shadowOf(services).nextStartedActivity
        assertEquals(ChatBotActivity::class.java.name, chat.component!!.className)
        // The chat screen is only checked for its title text.
        assertTrue(shows(start(ChatBotActivity::class.java, chat), "チャットボット"))
    }
}
