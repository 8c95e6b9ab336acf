/*
 * Shows one web page from the arguments set by newInstance. onViewCreated sets the toolbar title,
 * turns on JavaScript, adds the app token to the user agent and optionally fits the page to the
 * width. It then either loads the page or first opens LoginActivity for a result. onActivityResult
 * loads the page after a successful login and otherwise finishes the hosting activity. loadPage
 * reads the URL argument again and adds an authorization header from SecureStorage for pages that
 * need a login.
 */
package webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.LoginManager
import app.model.SecureStorage
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject

/**
 * A web page of the app with a titled toolbar. A page that needs a login is opened with the user's
 * session; a logged-out user logs in first. [USE_HORIZONTAL_ALIGN] fits the page to the width.
 */
class WebViewFragment : Fragment(R.layout.fragment_webview) {

    private val loginManager: LoginManager by inject()
    private val secureStorage: SecureStorage by inject()

    /**
     * Looked up from the current view on every access, so it is null before the view exists or
     * after it is destroyed, and loadPage then loads nothing.
     */
    private val webView: WebView?
        get() = view?.findViewById(R.id.webView)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The !! makes a layout without this toolbar throw; a missing TOOLBAR_TITLE argument
        // leaves the title null.
        view.findViewById<Toolbar>(R.id.toolbar)!!.title = args.getString(TOOLBAR_TITLE)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        val webView = view.findViewById<WebView>(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        // Appends the same token that WebViewHelper.buildUserAgent adds, after the web view's
        // default agent string.
        webView.settings.userAgentString = webView.settings.userAgentString + " " + "SeniorAppAndroid"
        // A wide viewport with overview mode lays the page out at its own declared width and zooms
        // out to fit the screen.
        if (args.getBoolean(USE_HORIZONTAL_ALIGN)) {
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
        }
        webView.webViewClient = object : WebViewClient() {
            // The progress bar is only hidden in the shown code, so it marks just the first page
            // load.
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
            }
        }
        // The login screen opens only when the page needs a login and nobody is logged in;
        // otherwise the page loads straight away.
        if (args.getBoolean(IS_LOGIN_MANDATORY) && !loginManager.isLoggedIn()) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            intent.putExtra("URL", "https://login.example/rms/nid/login?service_id=YOUR_SERVICE_ID")
            // Request code 5 is matched in onActivityResult, which holds back the page load until
            // the login result arrives.
            startActivityForResult(intent, 5)
        } else {
            loadPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            // Any other result, including backing out of the login, closes the hosting activity
            // instead of showing the page. Results for other request codes go only to super.
            if (resultCode == Activity.RESULT_OK) loadPage() else activity?.finish()
        }
    }

    /** Loads the page; a page that needs a login carries the session. */
    private fun loadPage() {
        // When the URL argument is missing, the web view stays blank.
        val url = requireArguments().getString(URL) ?: return
        val secret = secureStorage.getSecret()
        // A page that needs a login but has no stored secret loads without the header. Otherwise
        // the header value is "OAuth2 " followed by the stored secret.
        if (requireArguments().getBoolean(IS_LOGIN_MANDATORY) && !secret.isNullOrEmpty()) {
            webView?.loadUrl(url, mapOf("Authorization" to "OAuth2 $secret"))
        } else {
            webView?.loadUrl(url)
        }
    }

    companion object {
        const val URL = "URL"
        const val TOOLBAR_TITLE = "TOOLBAR_TITLE"
        const val IS_LOGIN_MANDATORY = "IS_LOGIN_MANDATORY"
        const val USE_HORIZONTAL_ALIGN = "USE_HORIZONTAL_ALIGN"

        /**
         * Sets all four arguments, so requireArguments in onViewCreated and loadPage finds them.
         * Both flags default to false, which loads the page without a login at its normal width.
         */
        fun newInstance(
            url: String,
            toolbarTitle: String,
            isLoginMandatory: Boolean = false,
            useHorizontalAlign: Boolean = false
        ) = WebViewFragment().apply {
            arguments = bundleOf(
                URL to url,
                TOOLBAR_TITLE to toolbarTitle,
                IS_LOGIN_MANDATORY to isLoginMandatory,
                USE_HORIZONTAL_ALIGN to useHorizontalAlign
            )
        }
    }
}
