package jp.co.valvilio.rakukatsu.app.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import app.ui.viewmodel.SurveyViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_questionnaire.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity displaying questionnaires.
 */
class QuestionnaireActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_questionnaire
    override fun getDefaultTitle(): String = ""

    /** The ViewModel which handles the survey question. */
    private val viewModel: SurveyViewModel
            by viewModel()

    /** Go back in webview when OS button click */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            surveyUrl.observe(this@QuestionnaireActivity, Observer { url ->
                webView.loadUrl(url)
            })
        }

        // Appends the app token to the default user agent instead of replacing it.
        webView.settings.userAgentString = "${webView.settings.userAgentString} " +
                "SeniorAppAndroid"

        webView.webViewClient = object : WebViewClient() {

            /**
             * Lets [handleUrl] decide how the requested url is opened.
             */
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // API 24+ variant; the request and its url may be null.
                return handleUrl(view, request?.url)
            }

            /**
             * Lets [handleUrl] decide how the requested url is opened.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, stringUrl: String?): Boolean {
                // Variant for older APIs that pass the url as a string.
                val uri: Uri? = Uri.parse(stringUrl)
                return handleUrl(view, uri)
            }

            /**
             * Opens urls with the app's deep link scheme through an intent and loads all others
             * in the web view.
             */
            private fun handleUrl(view: WebView?, uri: Uri?): Boolean {
                // A url with the app's deep link scheme is opened through an intent, and returning
                // true stops the web view from loading it.
                if (uri?.scheme == resources.getString(R.string.deeplink_scheme)) {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    return true
                }
                // Any other url is left for this same web view to load itself.

                return false
            }
        }

        // Clear cache
        webView.clearCache(true)
        // Enable javascript
        webView.settings.javaScriptEnabled = true

        // The back key first steps back through the web view's history before the activity handles
        // it.
        webView.setOnKeyListener(QuestionnaireKeyListener)

        // The launching intent goes through onNewIntent, so the first launch and later relaunches
        // read the survey parameters the same way.
        onNewIntent(intent)
    }

    /**
     * Called when the same activity was started again with startActivity(Intent).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing intent, data uri or "params" query parameter falls back to an empty string.
        val encryptedUrl: String = intent?.data?.getQueryParameter("params") ?: ""
        viewModel.openSurvey(encryptedUrl)
    }
}
