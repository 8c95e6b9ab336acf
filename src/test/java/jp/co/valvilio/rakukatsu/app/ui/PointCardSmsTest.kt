/*
 * Walks the point-card SDK as the app embeds it: the app's point-card link, the SDK's init, guide,
 * terms and SMS screens, then the barcode, points, banners and campaigns served by the Stub.
 * Screens hand over by intents that Robolectric captures. nextFrom waits for the next intent
 * started for a result, open builds the target screen from it, and receiveResult passes the
 * child's result code back to the parent in the order a real back stack would. A token minted by
 * the Stub's admin endpoint is kept in the token field and reused by later admin calls.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import app.barcode.ui.ViewIds as RpcIds
import app.ui.dimens.util.BannerLoaderFactory
import jp.co.valvilio.sdtd.pointcard.sdk.RPCBannerFragment
import jp.co.valvilio.sdtd.pointcard.sdk.RPCMessageActivity
import jp.co.valvilio.sdtd.pointcard.sdk.RPCServiceCampaignActivity
import jp.co.valvilio.sdtd.pointcard.sdk.UserGuideActivity
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity
import org.robolectric.shadows.ShadowActivity
import android.view.View
import android.widget.EditText
import app.auth.sms.SmsAuthManager
import app.auth.sms.ViewIds as SmsIds
import app.barcode.ui.BarcodeFragment
import app.barcode.ui.RpcManager
import app.barcode.ui.RpcManagerImpl
import app.core.LoginManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity
import jp.co.valvilio.sdtd.pointcard.sdk.RPCBarcodeActivity
import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.util.concurrent.TimeUnit
import app.barcode.session.LoginManager as BarcodeLogin

/** The point-card SDK as the app opens it (its set-up with the SMS check), its barcode, points and banners. */
@RunWith(RobolectricTestRunner::class)
class PointCardSmsTest {

    /**
     * Read on every access rather than stored, because Robolectric creates a new application for
     * each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set by appOpensThePointCard or hostOpensThePointCard, which must run before passTheSmsCheck
     * or the limited-points call reads it.
     */
    private lateinit var token: String

    /**
     * Only the app's Koin context and LoginManager are reset here.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /** The logged-in member opens the point card (senior://point_card): the SDK that App set up at start takes over. */
    private fun appOpensThePointCard(): Intent {
        Stub.start()
        // The admin "token" call mints an access token for the username, and the same string
        // becomes the app session through logIn.
        token = Stub.adminJson("token", """{"username":"hanako"}""").getString("access_token")
        logIn(token)
        val card = Robolectric.buildActivity(PointHistoryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("senior://point_card"))).setup().get()
        return nextFrom(card).intent.also { assertEquals(RPCInitActivity::class.java.name, it.component!!.className) }
    }

    /** The screen [from] starts for a result next, once it has. */
    private fun nextFrom(from: Activity): ShadowActivity.IntentForResult {
        // peek leaves the intent in place, so the call below consumes it only after it exists.
        Stub.waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        return shadowOf(from).nextStartedActivityForResult
    }

    /**
     * Fails fast if the captured intent targets another screen, then builds that screen with the
     * intent so it reads the extras its parent put in.
     */
    private fun <T : Activity> open(type: Class<T>, started: ShadowActivity.IntentForResult): T {
        assertEquals(type.name, started.intent.component!!.className)
        return Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /** Gives the SMS check a mobile number and the PIN sent to it, then closes its completed page. */
    private fun passTheSmsCheck(sms: SmsAuthActivity) {
        sms.findViewById<EditText>(SmsIds.sms_auth_edit_phone_number_input)!!.setText("090-1234-5678")
        sms.findViewById<View>(SmsIds.sms_auth_btn_phone_number_send)!!.performClick()
        var pin: String? = null
        // The PIN is read from the Stub's sms-pin endpoint for this token; runCatching turns a
        // failure before the PIN exists into null, so the condition reports false instead of
        // throwing.
        Stub.waitFor { pin = runCatching { Stub.adminJson("sms-pin", """{"token":"$token"}""").getString("code") }.getOrNull(); pin != null }
        sms.findViewById<EditText>(SmsIds.sms_auth_edt_pin_number_input)!!.setText(pin)
        sms.findViewById<View>(SmsIds.sms_auth_btn_pin_number_send)!!.performClick()
        // Success is read from the authenticated flag on the activity's completionIntent rather
        // than from any shown text.
        Stub.waitFor { sms.completionIntent.getBooleanExtra("rakuten.intent.extra.AUTHENTICATED", false) }
        sms.tap(SmsIds.sms_auth_btn_complete)
    }

    /**
     * A new member's way from the app's point card through the SDK's screens: the user guide, the
     * member-information check, the terms page agreed in it (and the SMS check it asks for), then
     * the barcode screen.
     */
    private fun setUpThePointCard(): RPCBarcodeActivity {
        val init = Robolectric.buildActivity(RPCInitActivity::class.java, appOpensThePointCard()).setup().get()
        val toGuide = nextFrom(init)
        val guide = open(UserGuideActivity::class.java, toGuide)
        guide.tap(RpcIds.rpcsdk_skip_button)
        // Handing the guide's result code back to init with the original request intent is what
        // moves init to its next step.
        shadowOf(init).receiveResult(toGuide.intent, shadowOf(guide).resultCode, Intent())
        // the member's information is complete, so the terms page follows
        val toTerms = nextFrom(init)
        // The terms page is the SDK's own WebViewActivity, not the app's class of the same name.
        val terms = open(WebViewActivity::class.java, toTerms)
        // the page's agree link, with the mail magazine ticked
        shadowOf(terms.webView).webViewClient.shouldOverrideUrlLoading(terms.webView, "https://card.example/sp/inc/app_sdk/tnc/comple?mail_maga=1")
        // After the agreement it is the terms page, not init, that starts the SMS check, so the
        // wait is on terms.
        val toSms = nextFrom(terms)
        val sms = open(SmsAuthActivity::class.java, toSms)
        passTheSmsCheck(sms)
        // Returning the SMS result to the terms page makes it finish.
        shadowOf(terms).receiveResult(toSms.intent, shadowOf(sms).resultCode, Intent())
        assertTrue(terms.isFinishing)
        // The terms result then goes to init, which starts the barcode screen.
        shadowOf(init).receiveResult(toTerms.intent, shadowOf(terms).resultCode, Intent())
        return open(RPCBarcodeActivity::class.java, nextFrom(init))
    }

    /** A host of the SDK with another app key: the SDK built anew for the partner domain, then opened for the member. */
    private fun hostOpensThePointCard(appKey: String): RpcManagerImpl {
        // The SDK's singletons are replaced first so no manager from an earlier test survives;
        // SmsAuthManager's constructor is made accessible through reflection.
        RpcManager.instance = RpcManager()
        BarcodeLogin.instance = BarcodeLogin()
        SmsAuthManager.sInstance = SmsAuthManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        Stub.start()
        Stub.startProviders()
        token = Stub.adminJson("token", """{"username":"hanako"}""").getString("access_token")
        // the host hands in its queue (Volley.newRequestQueue, the SDK's default, reaches for the
        // Apache client that Robolectric's Android lacks)
        val queue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
        // Builds a fresh manager for the application with the API base URL and the host's queue.
        val rpc = RpcManager.Builder(app, null).apply {
            clientId = "https://24x7.app.example/engine/api/"
            callback = queue
        }.build() as RpcManagerImpl
        // A key other than the registered one leads to the 401 asserted in
        // onlyTheRegisteredPartnerAppIsServed.
        rpc.setCredentials("senior-app", appKey)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Any bare Activity can host the launch, since only the intent it starts is checked.
        rpc.fetchFromServer(host, "hanako", token, null, true)
        assertEquals(RPCInitActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        return rpc
    }

    private fun barcodeScreen(): BarcodeFragment {
        val screen = setUpThePointCard()
        if (screen.supportFragmentManager.findFragmentByTag("barcode") == null) screen.onDismiss() // the intro's close tap
        // Draining the looper commits the pending fragment transaction, so findFragmentByTag below
        // finds the fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentByTag("barcode") as BarcodeFragment
    }

    /**
     * Queues a request built around a RequestFuture and returns its parsed response. Volley
     * delivers responses through the main thread, so get runs on its own thread while the test
     * thread waits. A timeout after 10 seconds or a Volley error comes back from getOrThrow as an
     * ExecutionException whose cause holds the error.
     */
    private fun <T> fetch(rpc: RpcManagerImpl, make: (RequestFuture<T>) -> Request<*>): T {
        val future = RequestFuture.newFuture<T>()
        rpc.addRequest(make(future))
        var result: Result<T>? = null
        Thread { result = runCatching { future.get(10, TimeUnit.SECONDS) } }.start()
        Stub.waitFor { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun barcodeScreenShowsAOneTimeNumberThatARefreshReplaces() {
        val fragment = barcodeScreen()
        val manager = BarcodeLogin.instance.barcodeManager
        Stub.waitFor { manager.barcodeNumber != null }
        val first = manager.barcodeNumber
        // The one-time number must be 16 digits beginning with 9, and the number itself serves as
        // the failure message.
        assertTrue(first, Regex("9\\d{15}").matches(first))
        Stub.waitFor { fragment.cardLayout.visibility == View.VISIBLE }

        // startCardRequest asks for a new number, and the wait passes only once it differs from
        // the first.
        fragment.startCardRequest()
        Stub.waitFor { manager.barcodeNumber != first }
        assertNotEquals(first, manager.barcodeNumber)
    }

    @Test
    fun turningTheBarcodeScreenBeforeTheIntroClosesKeepsOneBarcode() {
        // A second barcode screen is built from the set-up one's intent and recreated before the
        // intro is closed; exactly one fragment with the frag_barcode id must remain.
        val screen = Robolectric.buildActivity(RPCBarcodeActivity::class.java, setUpThePointCard().intent).setup()
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.id == RpcIds.frag_barcode })
    }

    @Test
    fun anIncompatibleDeviceGetsNoBarcode() {
        // The model is set before the screen is built so the compatibility check sees it; the
        // checker then reports status 1, the blocked view shows and the card stays hidden.
        ShadowBuild.setModel("Blocked Phone")
        val fragment = barcodeScreen()
        Stub.waitFor { fragment.blacklistedView.visibility == View.VISIBLE }
        assertEquals(1, BarcodeLogin.instance.compatibilityChecker.compatibilityStatus)
        assertEquals(View.GONE, fragment.cardLayout.visibility)
    }

    @Test
    fun pointsLimitedPointsBannersAndCampaignsComeFromTheServer() {
        appOpensThePointCard()
        val rpc = RpcManager.instance as RpcManagerImpl
        // 120 limited points are registered for this token; the points call reports them as
        // limitedTimePoints, and the limited-points call reports them as one entry totalling 120.
        Stub.admin("limited-points", """{"token":"$token","points":120,"days":10}""")
        val points = fetch<GetPointResult>(rpc) { rpc.fetchPoints(it, it) }
        assertEquals(120, points.limitedTimePoints)
        val limited = fetch<GetLimitedTimePointResult>(rpc) { rpc.fetchLimitedTimePoints(it, it) }
        assertEquals(120, limited.termPointTotal)
        assertEquals(1, limited.termPointInfo.size)
        // Two banners come back.
        assertEquals(2, fetch<BannerListResponse>(rpc) { rpc.fetchBanners(it, it) }.data.size)
        // of the three campaigns only the running one is listed
        assertEquals(1, fetch<RPCServiceCampaignResponse>(rpc) { rpc.fetchCampaigns(it, it) }.data!!.size)
    }

    @Test
    fun onlyTheRegisteredPartnerAppIsServed() {
        val rpc = hostOpensThePointCard(appKey = "other-key")
        val error = runCatching { fetch<UserInfo>(rpc) { BarcodeLogin.instance.fetchMemberInfo(it, it) } }.exceptionOrNull()
        // The server's 401 arrives as the VolleyError cause of the exception that fetch rethrows.
        assertEquals(401, (error?.cause as VolleyError).networkResponse.statusCode)
    }

    @Test
    fun setUpLeadsThroughGuideMemberCheckAndTermsToTheBarcodeAndItsCampaigns() {
        val barcode = setUpThePointCard()
        // The terms agreed during set-up are recorded where BannerLoaderFactory reads them.
        assertTrue(BannerLoaderFactory.isTermsAccepted(app))
        // The campaigns menu item starts RPCServiceCampaignActivity, which is rebuilt from the
        // captured intent.
        shadowOf(barcode).clickMenuItem(RpcIds.action_campaigns)
        val campaigns = Robolectric.buildActivity(RPCServiceCampaignActivity::class.java, shadowOf(barcode).nextStartedActivity).setup().get()
        campaigns.waitToShow("Point card sign-up bonus")
    }

    /** The SDK's banner fragment in a host's screen: the server's banners, a text banner's tap shows its details. */
    @Test
    fun bannerFragmentShowsTheBannersAndATextBannerOpensItsMessage() {
        appOpensThePointCard()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banners = RPCBannerFragment()
        // commitNow attaches the fragment to the host's content view synchronously.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, banners).commitNow()
        // the platform reports the network the fragment waits for
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        host.waitToShow("Use your points")
        assertEquals(4, banners.adapter.count) // two banners and a wrap page at each end
        host.tapText("Use your points")
        // Tapping the text banner starts RPCMessageActivity, which is rebuilt here from the
        // captured intent.
        val message = Robolectric.buildActivity(RPCMessageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        message.waitToShow("Points can pay for events.")
    }
}
