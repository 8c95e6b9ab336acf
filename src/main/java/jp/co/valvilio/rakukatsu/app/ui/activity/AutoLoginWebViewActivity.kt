/*
 * Hosts a WebViewFragment built from the launching intent's URL, toolbar title and login-mandatory
 * flag, and places it in the container view.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.valvilio.senior.app.R
import webview.WebViewFragment

class AutoLoginWebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_login_webview)
        // Both string extras are required: if either is absent, onCreate returns after setting the
        // layout and leaves the container empty.
        val url = intent.getStringExtra("URL") ?: return
        val toolbarTitle = intent.getStringExtra("TOOLBAR_TITLE") ?: return
        val isLoginMandatory = intent.getBooleanExtra("IS_LOGIN_MANDATORY", false)
        val webView =
            WebViewFragment.newInstance(
                url,
                toolbarTitle,
                isLoginMandatory
            )
        // replace removes any fragment already in the container, so a recreated activity ends up
        // holding a fresh fragment.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, webView, null)
            commit()
        }
    }
}
