/*
 * Shows a fixed web page in a WebViewFragment with horizontal alignment and a blank toolbar title.
 * showWebPage runs on creation and again on each new intent.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.valvilio.senior.app.R
import webview.WebViewFragment

class GymnasticsVideoActivity : AppCompatActivity() {

    /**
     * Each call resets the content view and replaces the container's fragment, so the page reloads
     * from the fixed URL.
     */
    private fun showWebPage() {
        setContentView(R.layout.activity_auto_login_webview)
        val webView =
            WebViewFragment.newInstance(
                url = "https://app.example/gymnastics/?l-id=app_mypage_gymnastics_button",
                toolbarTitle = "",
                useHorizontalAlign = true
            )
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, webView, null)
            commit()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showWebPage()
    }

    /**
     * The contents of the new intent are not read; any delivery just rebuilds the page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showWebPage()
    }
}
