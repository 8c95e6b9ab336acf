package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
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

/** J67-J70: the point-card SDK as the app opens it, its barcode, points and banners, and the SMS check. */
@RunWith(RobolectricTestRunner::class)
class PointCardSmsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /** The logged-in member opens the point card (senior://point_card): the SDK that App set up at start takes over. */
    private fun appOpensThePointCard(): RpcManagerImpl {
        Stub.start()
        token = Stub.adminJson("token", """{"username":"hanako"}""").getString("access_token")
        logIn(token)
        val card = Robolectric.buildActivity(PointHistoryActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("senior://point_card"))).setup().get()
        Stub.waitFor { shadowOf(card).peekNextStartedActivity() != null }
        assertEquals(RPCInitActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)
        return RpcManager.instance as RpcManagerImpl
    }

    /** A host of the SDK with another app key: the SDK built anew for the partner domain, then opened for the member. */
    private fun hostOpensThePointCard(appKey: String): RpcManagerImpl {
        RpcManager.instance = RpcManager()
        BarcodeLogin.instance = BarcodeLogin()
        SmsAuthManager.sInstance = SmsAuthManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        Stub.start()
        Stub.startProviders()
        token = Stub.adminJson("token", """{"username":"hanako"}""").getString("access_token")
        // the host hands in its queue (Volley.newRequestQueue, the SDK's default, reaches for the
        // Apache client that Robolectric's Android lacks)
        val queue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
        val rpc = RpcManager.Builder(app, null).apply {
            clientId = "https://24x7.app.example/engine/api/"
            callback = queue
        }.build() as RpcManagerImpl
        rpc.setCredentials("senior-app", appKey)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        rpc.fetchFromServer(host, "hanako", token, null, true)
        assertEquals(RPCInitActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        return rpc
    }

    private fun barcodeScreen(): BarcodeFragment {
        val screen = Robolectric.buildActivity(RPCBarcodeActivity::class.java).setup().get()
        if (screen.supportFragmentManager.findFragmentByTag("barcode") == null) screen.onDismiss() // the intro's close tap
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentByTag("barcode") as BarcodeFragment
    }

    private fun <T> fetch(rpc: RpcManagerImpl, make: (RequestFuture<T>) -> Request<*>): T {
        val future = RequestFuture.newFuture<T>()
        rpc.cancelRequest(make(future))
        var result: Result<T>? = null
        Thread { result = runCatching { future.get(10, TimeUnit.SECONDS) } }.start()
        Stub.waitFor { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun barcodeScreenShowsAOneTimeNumberThatARefreshReplaces() {
        appOpensThePointCard()
        val fragment = barcodeScreen()
        val manager = BarcodeLogin.instance.barcodeManager
        Stub.waitFor { manager.barcodeNumber != null }
        val first = manager.barcodeNumber
        assertTrue(first, Regex("9\\d{15}").matches(first))
        Stub.waitFor { fragment.cardLayout.visibility == View.VISIBLE }

        fragment.startCardRequest()
        Stub.waitFor { manager.barcodeNumber != first }
        assertNotEquals(first, manager.barcodeNumber)
    }

    @Test
    fun anIncompatibleDeviceGetsNoBarcode() {
        ShadowBuild.setModel("Blocked Phone")
        appOpensThePointCard()
        val fragment = barcodeScreen()
        Stub.waitFor { fragment.blacklistedView.visibility == View.VISIBLE }
        assertEquals(1, BarcodeLogin.instance.compatibilityChecker.compatibilityStatus)
        assertEquals(View.GONE, fragment.cardLayout.visibility)
    }

    @Test
    fun pointsLimitedPointsBannersAndCampaignsComeFromTheServer() {
        val rpc = appOpensThePointCard()
        Stub.admin("limited-points", """{"token":"$token","points":120,"days":10}""")
        val points = fetch<GetPointResult>(rpc) { rpc.fetchPoints(it, it) }
        assertEquals(120, points.limitedTimePoints)
        val limited = fetch<GetLimitedTimePointResult>(rpc) { rpc.fetchLimitedTimePoints(it, it) }
        assertEquals(120, limited.termPointTotal)
        assertEquals(1, limited.termPointInfo.size)
        assertEquals(2, fetch<BannerListResponse>(rpc) { rpc.fetchBanners(it, it) }.data.size)
        // of the three campaigns only the running one is listed
        assertEquals(1, fetch<RPCServiceCampaignResponse>(rpc) { rpc.fetchCampaigns(it, it) }.data!!.size)
    }

    @Test
    fun onlyTheRegisteredPartnerAppIsServed() {
        val rpc = hostOpensThePointCard(appKey = "other-key")
        val error = runCatching { fetch<UserInfo>(rpc) { BarcodeLogin.instance.fetchMemberInfo(it, it) } }.exceptionOrNull()
        assertEquals(401, (error?.cause as VolleyError).networkResponse.statusCode)
    }

    @Test
    fun smsAuthSendsAPinAndVerifiesIt() {
        appOpensThePointCard()
        val sms = Robolectric.buildActivity(SmsAuthActivity::class.java).setup().get()
        sms.findViewById<EditText>(SmsIds.sms_auth_edit_phone_number_input)!!.setText("090-1234-5678")
        sms.findViewById<View>(SmsIds.sms_auth_btn_phone_number_send)!!.performClick()
        var pin: String? = null
        Stub.waitFor { pin = runCatching { Stub.adminJson("sms-pin", """{"token":"$token"}""").getString("code") }.getOrNull(); pin != null }

        sms.findViewById<EditText>(SmsIds.sms_auth_edt_pin_number_input)!!.setText(pin)
        sms.findViewById<View>(SmsIds.sms_auth_btn_pin_number_send)!!.performClick()
        Stub.waitFor { sms.completionIntent.getBooleanExtra("rakuten.intent.extra.AUTHENTICATED", false) }
    }
}
