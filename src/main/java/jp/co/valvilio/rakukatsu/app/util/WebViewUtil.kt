package jp.co.valvilio.rakukatsu.app.util

import android.app.Activity
import android.content.Intent

/** Opens web pages in the app's own web view. */
object WebViewUtil {

    private const val WEB_VIEW_ACTIVITY = "jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity"

    /**
     * Opens [url] in WebViewActivity; [newScreen] false replaces the current screen instead of
     * stacking a new one.
     */
    @JvmStatic
    fun openWebView(activity: Activity, url: String, newScreen: Boolean) {
        // WebViewActivity, named by class so this helper does not depend on the web screen's build.
        activity.startActivity(Intent().setClassName(activity, WEB_VIEW_ACTIVITY).putExtra("URL", url))
        if (!newScreen) activity.finish()
    }
}
