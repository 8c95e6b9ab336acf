package web

import android.content.Context
import android.net.Uri
import android.webkit.WebView

object WebViewHelper {
    /** The web view's own user agent with the app's token added. */
    fun buildUserAgent(webView: WebView, userAgent: String): String =
        "${webView.settings.userAgentString} $userAgent"

    /** Survey pages open outside the page that links them. */
    fun isSurveyUrl(uri: Uri, context: Context?): Boolean = uri.host == "surveys.example"
}
