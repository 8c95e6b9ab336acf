package core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import viewmodels.WebViewViewModel

/**
 * What a web page asks of the app as "SeniorApp.*": show a message, reload the page, or open a
 * link in the browser. Calls come on a background thread, so they go through posted events.
 */
class SeniorAppWebInterface(private val context: Context, private val viewModel: WebViewViewModel) {

    @JavascriptInterface
    fun showMessage(message: String) {
        viewModel.messageEvent.post(message)
    }

    @JavascriptInterface
    fun reload() {
        viewModel.reloadEvent.post(Unit)
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
