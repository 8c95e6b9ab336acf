package jp.co.valvilio.rakukatsu.app

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: Robolectric creates App from the manifest, as Android would, and
 * this prints what came up. Not part of the test suite (surefire excludes it unless named).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = GlobalContext.get()
        println("App started: ${app.javaClass.name} (${app.getString(jp.co.valvilio.senior.app.R.string.app_name)}), Koin up: ${koin.javaClass.simpleName}")
    }
}
