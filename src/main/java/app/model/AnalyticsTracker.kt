/*
 * Sends Firebase Analytics events and screen views. The many public methods are aliases: the
 * screen ones funnel into logScreenView, which records the caller's class name as the screen
 * class, and the event ones funnel into logEvent. Both paths turn the given map into a Bundle with
 * toBundle.
 */
package app.model

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
        // An empty map yields an empty Bundle, so the event carries only its name.
        return firebaseAnalytics.logEvent(eventName, toBundle(params))
    }

    fun logScreenView(fragment: Fragment, screenName: String, params: Map<String, Any?>? = null) {
        // The fragment's runtime fully qualified class name becomes SCREEN_CLASS, and screenName
        // becomes the label.
        return logScreen(fragment.javaClass.name, screenName, params)
    }

    fun logScreenView(activity: Activity, screenName: String, params: Map<String, Any?>? = null) {
        return logScreen(activity.javaClass.name, screenName, params)
    }

    /** Screen view of [context]'s screen, with [params] added to the event. */
    fun trackScreen(context: Activity, pageName: String, params: Map<String, Any?>? = null) =
        logScreenView(context, pageName, params)

    fun trackScreen(fragment: Fragment, pageName: String, params: Map<String, Any?>? = null) =
        logScreenView(fragment, pageName, params)

    /**
     * These aliases take no params, so the screen view carries only the name and class.
     */
    fun trackScreenView(fragment: Fragment, pageName: String) = logScreenView(fragment, pageName)

    fun trackPageView(fragment: Fragment, pageName: String) = logScreenView(fragment, pageName)

    fun track(fragment: Fragment, pageName: String) = logScreenView(fragment, pageName)

    fun sendScreen(fragment: Fragment, pageName: String, params: Map<String, Any?>? = null) =
        logScreenView(fragment, pageName, params)

    fun sendScreenView(fragment: Fragment, pageName: String, params: Map<String, Any?>? = null) =
        logScreenView(fragment, pageName, params)

    /**
     * Kotlin chooses between this and the private logScreen by the type of the first argument: a
     * Fragment here, a String there.
     */
    fun logScreen(fragment: Fragment, pageName: String, params: Map<String, Any?>? = null) =
        logScreenView(fragment, pageName, params)

    fun trackEvent(eventName: String, params: Map<String, Any?> = emptyMap()) = logEvent(eventName, params)

    fun track(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    /** Click events carry only their name. */
    fun trackClick(eventName: String) = logEvent(eventName)

    fun sendClick(eventName: String) = logEvent(eventName)

    fun click(eventName: String) = logEvent(eventName)

    fun showMessage(eventName: String) = logEvent(eventName)

    private fun logScreen(screenClass: String, screenName: String, params: Map<String, Any?>?) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            toBundle(params.orEmpty()).apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
        )
    }

    private fun toBundle(params: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        // Only Int and String values are copied, and all other values, including null, are
        // dropped. For example, mapOf("count" to 3, "flag" to true) gives a Bundle holding only
        // count=3.
        params.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is String -> bundle.putString(key, value)
            }
        }
        return bundle
    }
}
