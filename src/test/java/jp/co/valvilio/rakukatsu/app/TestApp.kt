package jp.co.valvilio.rakukatsu.app

import app.auth.sms.SmsAuthManager
import app.barcode.ui.RpcManager
import app.barcode.session.LoginManager as BarcodeLogin

/**
 * The application Robolectric runs for the tests (found by its name beside App). Every test starts
 * the app anew in one JVM, so the SDK singletons that App builds are put back first.
 */
class TestApp : App() {
    override fun onCreate() {
        RpcManager.instance = RpcManager()
        BarcodeLogin.instance = BarcodeLogin()
        SmsAuthManager.sInstance = SmsAuthManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        super.onCreate()
    }
}
