package jp.co.valvilio.rakukatsu.app

import app.core.LoginManager
import android.app.Activity
import android.os.Looper
import jp.co.valvilio.rakukatsu.app.ui.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: Robolectric creates App from the manifest, as Android would, then
 * launches the manifest's launcher activity against the back-end stand-in and prints the texts on
 * its screen. Not part of the test suite (surefire excludes it unless named).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    @Test
    fun start() {
        Stub.start()
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        Stub.waitFor { true }
        shadowOf(Looper.getMainLooper()).idle()
        println("App started: ${activity.javaClass.simpleName} shows:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }
}
