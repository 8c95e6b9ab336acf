/*
 * Displays a web page chosen by the launching intent. The page is loaded when the view model emits
 * urlEvent. Some URLs are intercepted: an inquiry link fetches a mail template and opens an email
 * app, and a registration-complete page notifies the view model instead of loading. Requests to
 * open a new window take the focused link's URL and hand it to an external app. Back steps through
 * the WebView history before leaving the activity.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.model.OnceObserver
import app.databinding.ResourceIds
import app.ui.viewmodel.WebViewViewModel
import jp.co.valvilio.rakukatsu.app.data.dto.InquiryMailTemplate
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.WebViewObserver

/**
 * WebView画面
 */
class WebViewActivity : AppCompatActivity() {
    /** viewModel */
    val viewModel: WebViewViewModel by viewModel {
        // The "URL" extra wins if present. Otherwise the url query parameter of the intent's data
        // is used, or an empty string if there is no data or no parameter.
        val url = getUrlFromIntent()
        parametersOf(intent.getStringExtra("URL") ?: url)
    }

    override fun onBackPressed() {
        // Back navigates inside the page history first, and only leaves the activity once there is
        // no earlier page.
        if (findViewById<WebView>(ResourceIds.webView)!!.canGoBack()) {
            findViewById<WebView>(ResourceIds.webView)!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        viewModel.loadUrl()

        viewModel.loginEndEvent.observe(this, WebViewObserver(0, this))

        viewModel.userDataUpdated.observe(this, WebViewObserver(1, this))

        // LiveData delivers only once the activity is started, after onCreate ends, so the WebView
        // settings and clients below are in place before any URL is loaded.
        viewModel.urlEvent.observe(this, OnceObserver(viewModel.urlEvent, Observer { url -> findViewById<WebView>(ResourceIds.webView)!!.loadUrl(url) }))

        val webView = findViewById<WebView>(ResourceIds.webView)!!
        val webSettings = webView.settings
        // A fixed token is appended to the existing user agent rather than replacing it.
        webSettings.userAgentString = webSettings.userAgentString + " " + "SeniorAppAndroid"

        // Multiple-window support must be on for the WebView to call onCreateWindow below.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // do not open a new window, extract the link url instead
                val tmpWebView = view?.handler?.obtainMessage()
                // requestFocusNodeHref fills the message's data bundle with the focused link under
                // the key "url".
                view?.requestFocusNodeHref(tmpWebView) // フォーカス中のリンクのURLを取得する
                val url = tmpWebView?.data?.getString("url")
                view?.stopLoading()
                url?.let {
                    // open the URL with an external app
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
                // Returning true reports the request as handled, and no new WebView is ever
                // created.
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {

            // This overload is used on API 24 and later, and the String one below on older
            // versions. Both go through handleUri so the interceptions behave the same.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url
                return handleUri(uri)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, urlStr: String): Boolean {
                val uri = Uri.parse(urlStr)
                return handleUri(uri)
            }

            /**
             * @return falseの場合WebView内でLoadUrlされる
             */
            private fun handleUri(uri: Uri?): Boolean {
                // The match is against the whole URL string, so any extra query, fragment or
                // different trailing slash falls through to a normal load.
                when (uri.toString()) {
                    "senior-app://menus/inquiry" -> {
                        viewModel.fetchInquiryMailTemplate()
                        return true
                    }
                    "https://senior.portal.example/senior_app/diff_register_complete/" -> {
                        viewModel.onEndLoginPage()
                        return true
                    }
                }
                return false
            }
        }

        // Passing true also clears cached files on disk, not only the in-memory cache.
        webView.clearCache(true)
        webView.settings.javaScriptEnabled = true

        // メールテンプレートの取得時に呼ばれる
        viewModel.inquiryMailTemplate.observe(this) { mailTemplate: InquiryMailTemplate? ->
            startEmailIntent(mailTemplate?.email ?: "", mailTemplate?.subject
                ?: "", mailTemplate?.body ?: "")
        }
    }

    /**
     * メーラー起動
     * @param email Email address
     * @param subject Title
     * @param body Content
     */
    private fun startEmailIntent(email: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the address
        // goes in EXTRA_EMAIL instead. A null template arrives here as three empty strings.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getUrlFromIntent(): String {
        return intent?.data?.getQueryParameter("url") ?: ""
    }
}
