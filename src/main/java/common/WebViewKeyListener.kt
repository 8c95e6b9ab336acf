package common

import android.view.KeyEvent
import android.view.View
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import kotlinx.android.synthetic.main.fragment_webview.*

/** The back key steps back through the page's history before it leaves the screen. */
class WebViewKeyListener(private val fragment: WebViewFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val webView = fragment.webView ?: return false
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
