/*
 * Covers sign-in end to end against the stub's servers. This takes in the app's login screen
 * through the SDK's SSO and password screens, the API client's login and logout, and the logout
 * and verification screens. It also covers the member-update prompt and the OpenID token service.
 * Tests that need a member go through loggedIn, which logs in with offMain on a worker thread.
 * Robolectric does not pass results between separately built activities, so the profile test hands
 * each screen's result code back by hand.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.repository.MemberInformationRepository
import api.memberinformation.MemberInformationConfig
import api.memberinformation.MemberInformationException
import app.core.IdRes
import app.core.LoginManager
import app.core.LoginManagerImpl
import app.model.SecureStorage
import com.android.volley.AuthFailureError
import com.android.volley.toolbox.RequestFuture
import core.InvalidSession
import core.PendingSession
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.ProfileActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity
import jp.co.valvilio.senior.app.R
import jp.co.valvilio.sdtd.user.ui.LogoutActivity
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity
import jp.co.valvilio.sdtd.user.ui.VerificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.Shadows.shadowOf
import r10.one.auth.TokenRequestService
import java.security.KeyPairGenerator
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/** The login from any screen through the login SDK's screens, against the stub's sign-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** A started activity that the manifest does not declare fails, as on a device. */
    @Before
    fun checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun tearDown() {
        // Both survive between tests in one JVM, so clearing them keeps anything built in one test
        // from being found by the next.
        stopKoin()
        LoginManager.instance = null
    }

    /**
     * The cast throws ClassCastException if Koin's LoginManager is any other implementation.
     */
    private fun apiClient() = (GlobalContext.get().get<LoginManager>() as LoginManagerImpl).apiClient

    /** Runs [block] off the main thread, as the SDK's tasks do, and returns its outcome. */
    private fun <T> offMain(block: () -> T): Result<T> {
        var result: Result<T>? = null
        // runCatching turns any Throwable from block into a failed Result. getOrThrow then
        // rethrows it on the test thread, and exceptionOrNull lets a test inspect it.
        Thread { result = runCatching(block) }.apply { start() }
        // The test thread waits here until the worker has stored its outcome.
        Stub.waitFor { result != null }
        return result!!
    }

    /**
     * From senior://profile, logged out: its login button, the SSO screen, the password screen (a
     * wrong password first), back with RESULT_OK; the profile then shows the member's own values.
     */
    @Test
    fun loginFromTheProfileGoesThroughTheSdkScreensAndTheProfileShowsTheMember() {
        Stub.start()
        // App built the login SDK's manager at start, so its screens find it even when they open first
        assertTrue(LoginManager.instance is LoginManagerImpl)
        Stub.startProviders()
        Stub.useTestKeyStore()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The controller is kept so the profile can later be paused and resumed to reload.
        val profileScreen = Robolectric.buildActivity(ProfileActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("senior://profile"))).setup()
        val profile = profileScreen.get()
        profile.tap(R.id.loginButton)
        // Robolectric does not start activities itself. Each screen is built from the intent the
        // previous one recorded in its shadow.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // LoginActivity opens the SSO screen for a result; this record keeps the request intent
        // needed to hand that result back later.
        val toSso = shadowOf(login).nextStartedActivityForResult
        assertEquals(SsoLoginActivity::class.java.name, toSso.intent.component!!.className)

        // no account is stored yet, so the account picker leads to the password screen
        val sso = Robolectric.buildActivity(SsoLoginActivity::class.java, toSso.intent).setup().get()
        // The SSO screen may go to the password screen on its own; if it has not, tapping the
        // other-account choice does.
        var toPassword = shadowOf(sso).nextStartedActivityForResult
        if (toPassword == null) {
            sso.findViewById<View>(IdRes.user__login_other_account)!!.performClick()
            toPassword = shadowOf(sso).nextStartedActivityForResult
        }
        assertEquals(PasswordLoginActivity::class.java.name, toPassword!!.intent.component!!.className)
        val password = Robolectric.buildActivity(PasswordLoginActivity::class.java, toPassword.intent).setup().get()
        password.findViewById<EditText>(IdRes.user__userid)!!.setText("hanako")
        password.findViewById<EditText>(IdRes.user__password)!!.setText("wrong")
        password.findViewById<View>(IdRes.user__login)!!.performClick()
        val wrong = app.getString(R.string.user__error_invalid_credentials)
        // The wrong password must surface as an alert whose message is the invalid-credentials
        // string. Meanwhile the screen stays open and the client stays logged out.
        Stub.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message == wrong } == true }
        assertFalse(password.isFinishing || apiClient().isLoggedIn)
        password.findViewById<EditText>(IdRes.user__password)!!.setText("hanako-pass")
        password.findViewById<View>(IdRes.user__login)!!.performClick()
        Stub.waitFor { password.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(password).resultCode)
        // Results are passed back by hand, innermost first. The password screen's code goes to the
        // SSO screen, then the SSO screen's code goes to LoginActivity. Each is keyed by the
        // intent that opened the child, and only the code is carried, with an empty data Intent.
        shadowOf(sso).receiveResult(toPassword.intent, shadowOf(password).resultCode, Intent())
        shadowOf(login).receiveResult(toSso.intent, shadowOf(sso).resultCode, Intent())
        Stub.waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // the app's secret is the access token the sign-in server issued after the proof of work
        val token = GlobalContext.get().get<SecureStorage>().getSecret()!!
        // The token is also the assertion message, so a failure prints it.
        assertTrue(token, token.startsWith("at-hanako-"))

        // The stub's member record is keyed by this token. Pausing and resuming the profile then
        // makes it load the record, hide the login button and show the name.
        Stub.admin("member", """{"token":"$token","lastName":"Sato","lastNameKataKana":"サトウ","sex":0,"tel":"03-9876-5432"}""")
        profileScreen.pause().resume()
        Stub.waitFor { profile.findViewById<View>(R.id.loginButton)!!.visibility == View.GONE && profile.shows("Sato Hanako") }
        for (value in listOf("サトウ ハナコ", "Male", "1950/04/01", "Tokyo Shinjuku Nishi-Shinjuku 2-2-2", "03-9876-5432")) {
            assertTrue(value, profile.shows(value))
        }
        // the progress HUD closed when the profile had loaded
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Logs in through the client directly and reads the name fields stored for the account. It
     * then logs out and shows the old token is refused by member information.
     */
    @Test
    fun loginStoresTheMemberNameAndLogoutCancelsTheToken() {
        Stub.start()
        Stub.startProviders()
        val client = apiClient()
        offMain { client.login("hanako", "hanako-pass") }.getOrThrow()
        val account = client.accounts().getAccount("hanako", listOf("_firstName", "_lastName"))
        assertEquals("Hanako", account.infoFields["_firstName"])
        assertEquals("Yamada", account.infoFields["_lastName"])
        val token = client.accessToken!!

        offMain { client.logout() }.getOrThrow()
        assertFalse(client.isLoggedIn)
        // the cancelled token no longer reaches member information
        val future = RequestFuture.newFuture<GetNameResult>()
        // A member-information request is built by hand with the cancelled token and queued on the
        // client's own request queue.
        val config = MemberInformationConfig.newBuilder().setDomain("https://login.example").build()
        config.accessToken = token
        // RequestFuture acts as both the success and the error listener. get therefore returns the
        // result or throws ExecutionException wrapping the error.
        client.requestQueue.add(config.getNameRequest(future, future))
        try {
            // get blocks, so it runs on a worker: Volley posts listener calls to the main looper,
            // which is the test thread. A timeout comes back as TimeoutException and fails the
            // test.
            offMain { future.get(10, TimeUnit.SECONDS) }.getOrThrow()
            // fail throws AssertionError, which the catch below does not take, so an accepted
            // token fails the test.
            fail("a cancelled token was accepted")
        } catch (e: ExecutionException) {
            // The refusal arrives as the ExecutionException's cause, a MemberInformationException
            // whose errorCode must be invalid_token.
            assertEquals("invalid_token", (e.cause as MemberInformationException).errorCode)
        }
    }

    @Test
    fun aWrongPasswordIsAnAuthFailureAndLogsNobodyIn() {
        Stub.start()
        Stub.startProviders()
        val client = apiClient()
        val error = offMain { client.login("hanako", "wrong") }.exceptionOrNull()
        // error.toString() is the message; if the login succeeded, error is null and the message
        // reads null.
        assertTrue(error.toString(), error is AuthFailureError)
        assertFalse(client.isLoggedIn)
        // Runs the main-looper tasks the failed login left behind before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loggedIn(): app.core.ApiClient {
        Stub.start()
        Stub.startProviders()
        // A failed login throws here, so every caller starts with a logged-in client.
        return apiClient().also { client -> offMain { client.login("hanako", "hanako-pass") }.getOrThrow() }
    }

    private fun logoutScreen(): LogoutActivity {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LogoutActivity::class.java, Intent(app, LogoutActivity::class.java)).setup().get()
        // Idling the main looper runs the pending fragment transactions, so the logout dialog
        // fragment is in place before button looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Reads one button of the AlertDialog inside the DialogFragment tagged logout. The casts throw
     * if that fragment is absent or holds another dialog type.
     */
    private fun LogoutActivity.button(which: Int) =
        ((supportFragmentManager.findFragmentByTag("logout") as DialogFragment).dialog as AlertDialog).getButton(which)

    /**
     * Negative keeps the session and finishes RESULT_CANCELED, and positive logs out and finishes
     * RESULT_OK. A third screen, with nobody logged in, finishes at once.
     */
    @Test
    fun logoutScreenAsksFirstAndFinishesOkOnceTheSessionIsCancelled() {
        val client = loggedIn()
        val kept = logoutScreen()
        kept.button(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kept).resultCode)
        assertTrue(kept.isFinishing && client.isLoggedIn)

        val logout = logoutScreen()
        logout.button(DialogInterface.BUTTON_POSITIVE).performClick()
        Stub.waitFor { logout.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(logout).resultCode)
        assertFalse(client.isLoggedIn)
        // once logged out, the screen closes without asking
        assertTrue(logoutScreen().isFinishing)
    }

    @Test
    fun theLogoutScreenAsksOnceWhenTheUserComesBack() {
        loggedIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LogoutActivity::class.java, Intent(app, LogoutActivity::class.java)).setup()
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After a pause, stop, restart and resume, exactly one fragment carries the logout tag, so
        // coming back does not ask twice.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.tag == "logout" })
    }

    /**
     * With hardware and one enrolled fingerprint, the screen adds a fragment tagged fingerprint
     * and finishes OK when the shadow reports success. With no hardware it shows the password form
     * and greets the member by name. It then finishes OK on the right password.
     */
    @Test
    fun verificationConfirmsWithAFingerprintOrElseWithThePassword() {
        val client = loggedIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        // a host asks for the verification screen by Intent
        app.startActivity(Intent(app, VerificationActivity::class.java).putExtra("fingerprintEnabled", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The started intent is taken from the application's shadow and reused, extras included,
        // for both screens below.
        val intent = shadowOf(app).nextStartedActivity
        val byFinger = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(byFinger.supportFragmentManager.findFragmentByTag("fingerprint")!!.isAdded)
        fingerprints.authenticationSucceeds()
        // the fingerprint is confirmed on the sign-in server with the stored password
        Stub.waitFor { byFinger.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(byFinger).resultCode)
        assertTrue(client.isLoggedIn)

        // without fingerprint hardware no prompt opens: the user confirms with the password
        fingerprints.setIsHardwareDetected(false)
        // The same intent now meets no hardware, so the fingerprint fragment must be absent and
        // the password form visible.
        val byPassword = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
        Stub.waitFor { byPassword.findViewById<View>(R.id.user__scroll_view)!!.visibility == View.VISIBLE }
        assertEquals(null, byPassword.supportFragmentManager.findFragmentByTag("fingerprint"))
        assertTrue(byPassword.findViewById<TextView>(R.id.user__name)!!.text.contains("Hanako"))
        byPassword.findViewById<EditText>(R.id.user__password)!!.setText("hanako-pass")
        byPassword.findViewById<View>(R.id.user__confirm)!!.performClick()
        Stub.waitFor { byPassword.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(byPassword).resultCode)
    }

    /**
     * With no signed-in member, the fingerprint screen finishes RESULT_CANCELED at once. Exactly
     * one verification-result event, canceled, goes out on the local broadcast.
     */
    @Test
    fun aFingerprintPromptWithNoSignedInMemberIsCancelledOnce() {
        Stub.start()
        Stub.startProviders()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val results = mutableListOf<Any?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the verification-result event is kept, and the result entry of its
                // serialized event-data Map is recorded. Comparing the whole list with one entry
                // catches a missing or repeated event.
                if (intent.getStringExtra("event-name") == "_rem_user_verification_result") {
                    results.add((intent.getSerializableExtra("event-data") as Map<*, *>)["result"])
                }
            }
        }, IntentFilter("jp.co.valvilio.sdtd.analytics.ExternalEvent"))
        val screen = Robolectric.buildActivity(VerificationActivity::class.java, Intent(app, VerificationActivity::class.java).putExtra("fingerprintEnabled", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(listOf("canceled"), results)
    }

    @Test
    fun aMemberWithIncompleteDataIsSentToTheUpdatePage() {
        val client = loggedIn()
        Stub.logIn(client.accessToken!!)
        // the member's email comes from member information
        val info = runBlocking { GlobalContext.get().get<MemberInformationRepository>().postUserInfo() }
        assertEquals("hanako.yamada@mail.example", info.emailAddress)

        // a new member has not given the app their data yet, so a screen that refreshes the user prompts
        val screen = Robolectric.buildActivity(CouponDetailActivity::class.java).setup().get()
        // The prompt is a DialogFragment tagged userUpdateDialog, and its update button must start
        // WebViewActivity.
        Stub.waitFor { screen.supportFragmentManager.findFragmentByTag("userUpdateDialog") != null }
        val prompt = screen.supportFragmentManager.findFragmentByTag("userUpdateDialog") as DialogFragment
        prompt.dialog!!.findViewById<View>(R.id.bt_user_update_button)!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * Starts TokenRequestService as the OpenID client does: a new ephemeral key in the key store, the
     * authorization response with [code], the session request and a PendingIntent for the result.
     */
    private fun exchangeCode(code: String): Intent {
        // Comes first because the generator below asks for the AndroidKeyStore provider by name.
        Stub.useTestKeyStore()
        val app = RuntimeEnvironment.getApplication()
        // The key alias is built from the code, so the session's ephemeralKeyId can be checked
        // against it.
        val kid = "ephemeral-$code"
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore").apply {
            initialize(KeyGenParameterSpec.Builder(kid, KeyProperties.PURPOSE_SIGN).setDigests(KeyProperties.DIGEST_SHA256).build())
        }.generateKeyPair()
        var result: Intent? = null
        // The service's answer arrives as a broadcast to this receiver, registered not exported
        // for the test action.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                result = intent
            }
        }, IntentFilter("test.TOKEN_RESULT"), Context.RECEIVER_NOT_EXPORTED)
        // The authorization response JSON nests the original request, holding the token endpoint
        // and client id, next to the code.
        val request = JSONObject().put("configuration", JSONObject().put("tokenEndpoint", "https://login.example/engine/token"))
            .put("clientId", "CLIENT_ID_PLACEHOLDER")
        // FLAG_MUTABLE lets the service add its result extras when it sends the PendingIntent.
        // setPackage keeps the broadcast inside the app, where the not-exported receiver can get
        // it.
        val intent = Intent(app, TokenRequestService::class.java)
            .putExtra("r10.one.auth.internal.openid.authorization.AuthorizationResponse", JSONObject().put("request", request).put("code", code).toString())
            .putExtra("key_client_id", "CLIENT_ID_PLACEHOLDER")
            .putExtra("key_ephemeral_kid", kid)
            .putExtra("json", """{"requestedScopes":["openid"]}""")
            .putExtra("key_pending_intent", PendingIntent.getBroadcast(app, 0,
                Intent("test.TOKEN_RESULT").setPackage(app.packageName), PendingIntent.FLAG_MUTABLE))
        // create, then startCommand with flags 0 and start id 1, runs the service as a first
        // start.
        Robolectric.buildService(TokenRequestService::class.java, intent).create().startCommand(0, 1)
        Stub.waitFor { result != null }
        // The returned broadcast carries r10.pendingSession on success or r10.error on failure.
        return result!!
    }

    @Test
    fun tokenRequestServiceExchangesTheCodeAndEphemeralKeyForASession() {
        Stub.start()
        val code = Stub.adminJson("auth-code", """{"username":"hanako"}""").getString("code")
        val session = exchangeCode(code).getSerializableExtra("r10.pendingSession") as PendingSession
        assertTrue(session.token.accessToken, session.token.accessToken.startsWith("at-hanako-"))
        assertTrue(session.token.expiresAt > System.currentTimeMillis())
        assertEquals("stub-id-token-key-1", session.idTokenKeyId)
        assertEquals("ephemeral-$code", session.ephemeralKeyId)
        assertEquals(setOf("openid"), session.request.requestedScopes)
    }

    @Test
    fun aCodeTheServerRefusesIsAnInvalidSession() {
        Stub.start()
        val error = exchangeCode("code-unknown").getSerializableExtra("r10.error")
        assertTrue(error.toString(), error is InvalidSession)
        assertEquals("invalid_grant: authorization code is invalid or used", (error as InvalidSession).message)
    }
}
