/*
 * Starts the app's analytics, experiment, login, device-information and Firebase SDKs under
 * Robolectric against the local stub back end, and checks what each one does at start. Most tests
 * call startProviders first, which resets the stub and then creates the manifest's start-up
 * providers. Each test then drives an SDK and polls with waitFor until work on other threads has
 * finished. Tracked events are checked on both sides: queued() reads the tracker's database queue,
 * and collected() asks the stub's admin endpoint what it has received. tearDown clears
 * process-wide state (the disabled-event set, Koin and the login singleton) so that it does not
 * carry into the next test.
 */
package jp.co.valvilio.rakukatsu.app

import app.core.LoginManager
import af.SleepDetailObserver3
import af.SleepDetailObserver5
import af.TrackerController
import af.TrackerImpl
import analytics.internal.AnalyticsSdk
import analytics.internal.DatabaseEventStore
import analytics.internal.Tracker
import analytics.internal.DeviceIdProvider as SdkDeviceIdProvider
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.AnalyticsTracker
import app.model.DeviceIdProvider
import app.model.NetworkMonitor
import app.user.tokens.TokenCache
import com.google.firebase.analytics.FirebaseAnalytics
import device.info.DeviceInfo
import device.info.provider.DeviceContext
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkInfo
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The SDKs that start on the device without the back end, each
 * through the app as Android starts it: the App from the manifest, then the SDKs' start-up
 * providers from the manifest's provider entries (Robolectric creates the Application but not the
 * manifest's providers, so [startProviders] makes the host's attachInfo/onCreate call for each).
 */
@RunWith(RobolectricTestRunner::class)
// the JDK's TLS, as the stub server uses: Robolectric's Conscrypt breaks the JDK's TLS server in this JVM
@ConscryptMode(ConscryptMode.Mode.OFF)
class SdkStartTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    companion object {
        /** The collector stand-in answers before App starts: the tracker asks it for its cookie once, at the start. */
        @JvmStatic
        @BeforeClass
        fun startStub() {
            // Stub.start ignores the error for a server that is already bound and always posts a
            // reset, so calling it again from startProviders and from single tests is expected.
            Stub.start()
        }
    }

    @After
    fun tearDown() {
        // disabledEvents is read through the class, so it outlives the test; without the clear,
        // "hidden" from disabledEventsAreNotSent would still be filtered in later tests.
        TrackerImpl.disabledEvents.clear()
        // Drops the global Koin context this test's app used, and the login singleton, so the next
        // test's app begins without them.
        stopKoin()
        LoginManager.instance = null
    }

    /** The stub, back at its seed, and the manifest's SDK start-up providers, created as the host does. */
    private fun startProviders() {
        // The reset comes before the providers, so the requests the providers make at start meet
        // the stub's seeded state.
        Stub.start()
        Stub.startProviders()
    }

    /**
     * Runs only the main-looper tasks that are due now; work on other threads needs waitFor
     * instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Stub.waitFor idles the main looper every 20 ms and fails with "timed out" after 15 seconds.
     */
    private fun waitFor(done: () -> Boolean) = Stub.waitFor(done)

    /** The events waiting in the RAT database queue, oldest first. */
    private fun queued(): List<JSONObject> =
        SleepDetailObserver3(app, "database_analytics").load(100).map { JSONObject(it.second) }

    /** The events the collector stand-in has received, in order. */
    private fun collected(): List<JSONObject> =
        Stub.adminJson("rat-events", "{}").getJSONArray("events").let { events -> (0 until events.length()).map { events.getJSONObject(it) } }

    @Test
    fun trackerStartsFromTheManifestAndDeliversEvents() {
        startProviders()
        // The tracker's endpoint preferences are named after the package; finding default_endpoint
        // set shows the provider start has configured the tracker.
        val endpoint = app.getSharedPreferences(app.packageName + ".rat.endpoint", Context.MODE_PRIVATE)
        assertEquals("https://events.example/", endpoint.getString("default_endpoint", null))

        // The !! makes a tracker that was not started fail here with a NullPointerException, not
        // later inside the wait.
        TrackerController.instance!!.event("tap", mapOf("target" to "banner"))

        // Delivery to the collector is asynchronous, so the test waits for the event and then
        // reads it again to check its fields.
        waitFor { collected().any { it.getString("etype") == "tap" } }
        val event = collected().first { it.getString("etype") == "tap" }
        // acc and aid are expected to carry the manifest's ids, which are 1 in this run.
        assertEquals(1, event.getInt("acc"))
        assertEquals(1, event.getInt("aid"))
        assertEquals("banner", event.getJSONObject("cp").getString("target"))
        // the collector took it, so it leaves the queue
        waitFor { queued().isEmpty() }
    }

    @Test
    fun disabledEventsAreNotSent() {
        startProviders()
        // The event name is added after the tracker was built, so the filter must be consulted on
        // each event rather than copied at construction.
        TrackerImpl.disabledEvents.add("hidden")

        TrackerController.instance!!.event("hidden")
        TrackerController.instance!!.event("shown")

        // The test waits for the later event, "shown"; with events delivered in the order they
        // were tracked, an unfiltered "hidden" would already be in the list by then.
        waitFor { collected().any { it.getString("etype") == "shown" } }
        assertTrue(collected().none { it.getString("etype") == "hidden" })
    }

    @Test
    fun aNonPositiveRatAccountIdStopsADebuggableApp() {
        // This is the package manager's internal package info, so the changed metadata is what the
        // tracker reads when it is built below.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        metaData.putInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0)
        // The account-id check only throws for a debuggable app, so the flag is set first.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            TrackerImpl(app, false)
            fail("built a tracker without an account id")
        } catch (e: IllegalStateException) {
            // startsWith lets the message carry more text after the value.
            assertTrue(e.message!!, e.message!!.startsWith("Invalid, non-positive RAT account ID value 0"))
        } finally {
            // Puts back 1, the account id the other tests expect in acc.
            metaData.putInt("com.valvilio.tech.mobile.analytics.RATAccountId", 1)
        }
    }

    @Test
    fun experimentSdkIsBuiltFromTheManifestMetaData() {
        startProviders()
        val sdk = SleepDetailObserver5.instance!!
        assertEquals("https://pitari.example/", sdk.userConfig.endpoint)
        val settings = sdk.internalConfig
        assertEquals("https://pitari.example/", settings.endpoint)
        assertEquals("senior", settings.organizationIdentifier)
        assertEquals("RUNNING", settings.experimentStatus)
        // assertSame checks that the repository holds the very settings object, not an equal copy,
        // so both read the same configuration.
        assertSame(settings, sdk.repository.userConfig)
        assertSame(settings.hourMinute, sdk.repository.networkConfig)
    }

    @Test
    fun storedExperimentSettingsWinOverTheManifest() {
        // The stored values are written before startProviders, because the experiment SDK reads
        // them when its provider builds it.
        app.getSharedPreferences("com.valvilio.pitari_3.0.0(6)", Context.MODE_PRIVATE).edit()
            .putString("pitari_endpoint", "https://pitari-staging.example/").putString("experiment_status", " ").commit()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE

        // The providers start only after the preferences and the debuggable flag are in place.
        startProviders()

        val settings = SleepDetailObserver5.instance!!.internalConfig
        assertEquals("https://pitari-staging.example/", settings.endpoint)
        assertEquals("senior", settings.organizationIdentifier)
        // a blank stored status does not count: a debuggable app tests its experiments
        assertEquals("TESTING", settings.experimentStatus)
    }

    @Test
    fun loginSdkMigratesLegacyTokensAndReportsItsStart() {
        val legacy = app.getDatabasePath("user__tokencache")
        // The databases directory may not exist yet in a fresh sandbox, so it is created before
        // the legacy file is opened.
        legacy.parentFile!!.mkdirs()
        app.openOrCreateDatabase("user__tokencache", Context.MODE_PRIVATE, null).use {
            // The legacy cache is given the table layout the migration reads, with one "member"
            // token in it.
            it.execSQL("CREATE TABLE user__tokencache (tokenId TEXT, token TEXT, tokenData TEXT, validUntil INTEGER)")
            it.execSQL("INSERT INTO user__tokencache VALUES (?, ?, ?, ?)", arrayOf("member", "legacy-token", "{}", 4102444800000L))
        }
        val events = ArrayList<String>()
        // The receiver is registered before the providers start, so it catches the broadcast sent
        // during start.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                events.add(intent.getStringExtra("event-name")!!)
            }
        }, IntentFilter("jp.co.valvilio.sdtd.analytics.ExternalEvent"))

        startProviders()
        // Local broadcasts are delivered through the main looper, so events stays empty until it
        // is idled.
        idle()

        assertEquals("legacy-token", TokenCache(app).getToken("member").token)
        // After the migration the token lives in TokenCache and the old database file has been
        // deleted.
        assertFalse(legacy.exists())
        // Exactly one external event is expected, not just one among others.
        assertEquals(listOf("_rem_user_init"), events)
    }

    @Test
    fun deviceInformationSdkHoldsTheApplication() {
        startProviders()
        assertSame(app, ApplicationHolder.application)
        assertTrue(DeviceContext.provider is DeviceContext.Api27Provider)
        val fingerprint = DeviceInfo.getDeviceFingerprint()
        assertEquals(43, fingerprint.length)
        // A second call must return the same fingerprint.
        assertEquals(fingerprint, DeviceInfo.getDeviceFingerprint())
    }

    @Test
    fun sessionTrackerFollowsActivitiesAndTheLoginBroadcast() {
        // No startProviders here: the analytics SDK is started by App itself, so its context is
        // already the application.
        val sdk = AnalyticsSdk.INSTANCE
        assertSame(app, sdk.appContext)
        // setup() takes the activity through create, start and resume, which the session tracker
        // sees as a move to the foreground.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(sdk.sessionTracker.inForeground)
        assertSame(activity.get(), sdk.sessionTracker.launchInfo.currentActivity)

        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.valvilio.esd.sdk.events.user.login").putExtra("loginMethod", "password")
        )
        // The login broadcast is local, so its receiver only runs once the main looper is idled.
        idle()
        assertTrue(sdk.preferenceStore.prefs.getBoolean("isLoggedIn", false))
        assertEquals("password", sdk.preferenceStore.prefs.getString("loginMethod", null))

        // Stopping the only activity sends the app to the background and clears the current
        // activity.
        activity.stop()
        assertFalse(sdk.sessionTracker.inForeground)
        assertNull(sdk.sessionTracker.launchInfo.currentActivity)
    }

    @Test
    fun aPushSeenInTheBackgroundIsReportedAtTheNextStart() {
        val sdk = AnalyticsSdk.INSTANCE
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.valvilio.esd.sdk.events.push.notify").putExtra("rid", "r-7")
        )
        idle()
        // A push seen while no activity has started is stored as JSON whose tracking_id is "rid:"
        // followed by the rid extra.
        assertEquals("{\"tracking_id\":\"rid:r-7\"}", sdk.preferenceStore.getPushNotification())

        // Starting an activity counts as the next start, which takes up the stored push and leaves
        // nothing behind.
        Robolectric.buildActivity(Activity::class.java).setup()

        assertNull(sdk.preferenceStore.getPushNotification())
    }

    @Test
    fun sessionEventsAndTheAppsPageViewsReachTheCollectorWithTheManifestIds() {
        Stub.start()
        val sdk = AnalyticsSdk.INSTANCE
        // the tracker holds events back until the collector has given it the rp cookie
        waitFor { !Tracker.instance.ready.get() }

        // MainActivity is started with the launcher intent, as a tap on the app icon would start
        // it.
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        var launch: JSONObject? = null
        // The lambda keeps the event it found in launch, so the wait and the lookup happen in one
        // pass.
        waitFor {
            // The cks match on the current sessionId keeps the check on this session's launch
            // event.
            launch = collected().firstOrNull { it.getString("etype") == "_rem_launch" && it.getString("cks") == sdk.sessionId }
            launch != null
        }
        assertEquals(1, launch!!.getInt("acc"))
        assertEquals(1, launch!!.getInt("aid"))
        // the home screen's own page view, with its site section and page name at the top level
        waitFor { collected().any { it.getString("etype") == "pv" && it.optString("ssc") == "home" && it.optString("pgn") == "home" } }
    }

    @Test
    fun theEventQueueKeepsAtMostFiveThousandEvents() {
        // A second store on its own database file, filled directly with SQL so the limit can be
        // reached without tracking 5000 events.
        val store = DatabaseEventStore(app, "database_analytics_sdk")
        store.database.execSQL(
            "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 5000) " +
                "INSERT INTO rakuten_analytics (parameters) SELECT '{}' FROM n"
        )
        // Inserting into a full queue leaves the count at 5000.
        store.insert("{\"etype\":\"late\"}")
        assertEquals(5000, store.count())
        // Worked numbers: 5000 minus the 16 removed gives 4984, and one more insert gives 4985.
        store.remove(16)
        store.insert("{\"etype\":\"late\"}")
        assertEquals(4985, store.count())
    }

    @Test
    fun firebaseTrackerLogsThroughTheProcessInstance() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = AnalyticsTracker(app)
        // assertSame shows that the tracker uses the process's FirebaseAnalytics instance rather
        // than building its own.
        assertSame(FirebaseAnalytics.getInstance(app), tracker.firebaseAnalytics)
        // There are no assertions on these calls; the test passes if logging a screen and an event
        // does not throw.
        tracker.trackScreen(activity, "home")
        tracker.trackEvent("tap_banner", mapOf("position" to 1))
    }

    @Test
    fun deviceIdIsTheStableHashOfTheAndroidId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // a fresh provider: the app's own may have been made at an earlier start of this process
        val id = DeviceIdProvider(app).getDeviceId()
        // %032x pads the BigInteger's hex to 32 digits; without it, a digest that starts with a
        // zero byte would lose its leading zeros.
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest("a1b2c3d4e5f60718".toByteArray())))
        assertEquals(md5, id)
        // A second provider must compute the same id, so the id depends only on the ANDROID_ID.
        assertEquals(id, DeviceIdProvider(app).getDeviceId())
        // on API 26+ the SDK reads the IMEI form and never a MAC address
        SdkDeviceIdProvider.initialize(app)
        // The SDK's own provider must pick the Api26DeviceId form and produce the same MD5 hash.
        assertTrue(SdkDeviceIdProvider.instance is SdkDeviceIdProvider.Api26DeviceId)
        assertEquals(md5, SdkDeviceIdProvider.instance.deviceId.hash)
    }

    @Test
    fun connectivityChangesReachTheMonitorsListener() {
        val changes = ArrayList<Boolean>()
        // The monitor comes from the app's Koin graph, the instance the app itself uses.
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        monitor.start(app) { changes.add(it) }
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

        // Robolectric's connectivity shadow reports this network info until it is replaced.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        )
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(monitor.isOffline())

        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()

        // The listener hears one change per broadcast, in order: offline first, then online.
        assertEquals(listOf(false, true), changes)
        // stop is given the same context that start registered with.
        monitor.stop(app)
    }
}
