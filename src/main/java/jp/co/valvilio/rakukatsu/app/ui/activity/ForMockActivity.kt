package jp.co.valvilio.rakukatsu.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.ResourceIds
import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.senior.app.R

/**
 * A placeholder page of the shopping and service banners: the web page given as "mockUrl".
 */
class ForMockActivity : BaseActivity() {

    override val layoutId = R.layout.activity_webview

    override fun getDefaultTitle(): String = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = findViewById<WebView>(ResourceIds.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("mockUrl")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(ResourceIds.webView)!!
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
