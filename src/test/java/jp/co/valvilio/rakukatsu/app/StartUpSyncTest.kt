package jp.co.valvilio.rakukatsu.app

import android.provider.Settings
import androidx.lifecycle.Lifecycle
import app.core.LoginManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.repository.NotificationRepository
import app.deeplink.UpdateLevel
import app.model.DeviceIdProvider
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each start registers the device id, counts the unread notices, reads the remote app config and asks for a due update. */
@RunWith(RobolectricTestRunner::class)
class StartUpSyncTest {

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    @Test
    fun startRegistersTheDeviceCountsUnreadNoticesAndDetectsAForcedUpdate() {
        Stub.start()
        Stub.admin("app-config", """{"platform":"android","isMaintenance":false,
            "forceUpdate":[{"version":"1.0.0","type":"FORCE","message":"Please update","appId":null}]}""")
        val app = RuntimeEnvironment.getApplication() as App
        // a device has an ANDROID_ID; Robolectric's starts empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        Stub.logIn("start-user")
        val koin = GlobalContext.get()

        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)

        val update = (runBlocking { app.appConfig!!.await() } as AppConfigResponse).android.forceUpdate.single()!!
        assertEquals(UpdateLevel.FORCE, update.type)
        // this version (the manifest's 1.0.0) must update: the popup asks for it, with no way round
        Stub.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val popup = shadowOf(app).nextStartedActivity
        assertEquals("jp.co.valvilio.rakukatsu.app.ui.activity.PopupDialogActivity", popup.component!!.className)
        assertEquals("update", popup.getStringExtra("status"))
        assertEquals(true, popup.getBooleanExtra("isForce", false))
        assertEquals("Please update", popup.getStringExtra("message"))
        val prefs = koin.get<UserPrefs>()
        Stub.waitFor { prefs.seniorId.isNotEmpty() }
        // the stored senior id is the one the stub gave this device's id
        val deviceId = koin.get<DeviceIdProvider>().getDeviceId()
        assertEquals(runBlocking { koin.get<SeniorApi>().fetchSeniorId(deviceId).await() }.senior_id, prefs.seniorId)
        val notices = koin.get<NotificationRepository>()
        Stub.waitFor { notices.unreadCount.value != null }
        assertEquals(3, notices.unreadCount.value)
    }
}
