/*
 * Turns a page's call into a tracker event, where each top-level key of the JSON text becomes one
 * of the event's parameters.
 */
package core

import android.content.Context
import android.webkit.JavascriptInterface
import app.model.AnalyticsTracker
import org.json.JSONObject

/** Lets a web page log analytics events as "AnalyticsWebInterface.logEvent(name, jsonParams)". */
class AnalyticsWebInterface(context: Context) {

    private val tracker = AnalyticsTracker(context)

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        val params = mutableMapOf<String, Any?>()
        // Null, empty or blank text logs the event with no parameters; malformed JSON makes
        // JSONObject throw instead.
        jsonParams?.takeIf { it.isNotBlank() }?.let { json ->
            val obj = JSONObject(json)
            obj.keys().forEach { params[it] = obj.get(it) }
        }
        tracker.logEvent(name, params)
    }
}
