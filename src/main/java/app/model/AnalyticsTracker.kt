package app.model

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: Context) {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(eventName: String, params: Map<String, Any> = emptyMap()) {
        val bundle = Bundle()
        // Only Int and String values reach the bundle; any other value type is silently dropped.
        params.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is String -> bundle.putString(key, value)
            }
        }
        return firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logScreenView(fragment: Fragment, screenName: String) {
        return firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                // The screen class is the fragment's fully qualified class name.
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, fragment.javaClass.name)
            }
        )
    }
}
