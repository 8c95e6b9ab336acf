/*
 * A shared no-op WebView ValueCallback that discards the Boolean it receives.
 */
package app.ui.screens

import android.webkit.ValueCallback

object IgnoreBooleanCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean) {}
}
