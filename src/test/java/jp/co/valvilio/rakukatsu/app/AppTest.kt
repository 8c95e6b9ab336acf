/*
 * Checks that Robolectric creates App from the manifest, that App.instance is set, and that the
 * Koin graph is running with UserPrefs as a single shared instance.
 */
package jp.co.valvilio.rakukatsu.app

import app.core.LoginManager
import app.preferences.UserPrefs
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @After
    fun tearDown() {
        // Stops Koin and clears the login singleton, so the next test's App start can build them
        // again.
        stopKoin()
        LoginManager.instance = null
    }

    @Test
    fun appStartsFromTheManifestWithItsKoinGraph() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        val koin = GlobalContext.get()
        // Two lookups must return the same object.
        assertSame(koin.get<UserPrefs>(), koin.get<UserPrefs>())
    }
}
