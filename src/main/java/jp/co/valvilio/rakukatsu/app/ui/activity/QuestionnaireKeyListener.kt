package jp.co.valvilio.rakukatsu.app.ui.activity

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/** Goes back in the web view's history when the back key is pressed and a previous page exists. */
object QuestionnaireKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down acts, so one back press moves back one page.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Assumes the listener is attached only to a WebView; any other view throws
                    // ClassCastException.
                    val webView = v as WebView
                    if (webView.canGoBack()) {
                        webView.goBack()
                        return true
                    }
                }
            }
        }
        // Returning false lets the back key reach the activity once no earlier page remains.
        return false
    }
}
