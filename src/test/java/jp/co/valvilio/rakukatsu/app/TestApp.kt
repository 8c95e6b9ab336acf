package jp.co.valvilio.rakukatsu.app

import analytics.internal.AnalyticsSdk
import analytics.internal.ExternalInfoStore
import app.auth.sms.SmsAuthManager
import app.barcode.ui.RpcManager
import app.core.LoginManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.barcode.session.LoginManager as BarcodeLogin
import java.net.CookieHandler

/**
 * The application Robolectric runs for the tests (found by its name beside App). Every test starts
 * the app anew in one JVM, so the SDK singletons that App builds are put back first.
 */
class TestApp : App() {
    override fun onCreate() {
        LoginManager.instance = null
        RpcManager.instance = RpcManager()
        BarcodeLogin.instance = BarcodeLogin()
        SmsAuthManager.sInstance = SmsAuthManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // the local broadcasts' manager delivers to the context of the app that first asked for it
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // the analytics SDK adds its tracker again, reads its preferences from this app's files and
        // its tracker installs a new JVM-wide cookie handler (without the last start's rp cookie)
        AnalyticsSdk.INSTANCE.eventTrackers.clear()
        ExternalInfoStore.instance = null
        CookieHandler.setDefault(null)
        super.onCreate()
    }
}
