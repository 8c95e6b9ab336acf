package af

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory

/**
 * The SDK's tracker: builds the RAT tracker from the manifest (in the SDK's own test package,
 * [testEnvironment], tests register theirs in TrackerRegistry instead) and passes it every event
 * whose name is not disabled. With page-view tracking on, each resumed activity is sent as a "pv"
 * event (pgn the activity's class name, ref the previous page); with location on, events carry the
 * last known location when the app may read it.
 */
class TrackerImpl(context: Context, private val testEnvironment: Boolean) : TrackerController() {

    private val appContext: Context = context.applicationContext ?: context
    private val logger = Logger()

    var locationEnabled = true
    var pageViewTrackingEnabled = false
    var ratCookiesSetGlobally = true
    var webTrackingEnabled = false
    private var previousPage: String? = null

    private val pageViewCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            val page = activity.javaClass.name
            event("pv", mapOf("pgn" to page, "ref" to previousPage))
            previousPage = page
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        if (!testEnvironment) {
            RatTrackerFactory().create(appContext)
        }
    }

    override fun event(name: String, parameters: Map<String, Any?>) {
        if (name in disabledEvents) {
            logger.debug("Event $name is disabled")
            return
        }
        val tracker = TrackerRegistry.tracker ?: return
        val location = if (locationEnabled) lastLocation() else null
        tracker.event(name, if (location != null) parameters + ("loc" to location) else parameters)
    }

    override fun enableLocation(enabled: Boolean) {
        locationEnabled = enabled
    }

    override fun enablePageViewTracking(enabled: Boolean) {
        val application = appContext as? Application ?: return
        application.unregisterActivityLifecycleCallbacks(pageViewCallbacks)
        if (enabled) {
            application.registerActivityLifecycleCallbacks(pageViewCallbacks)
        }
        pageViewTrackingEnabled = enabled
    }

    override fun setRatCookiesGlobally(enabled: Boolean) {
        ratCookiesSetGlobally = enabled
    }

    override fun enableWebTracking(enabled: Boolean) {
        webTrackingEnabled = enabled
    }

    private fun lastLocation(): Map<String, Any>? {
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return try {
            val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                ?: return null
            mapOf("lat" to location.latitude, "long" to location.longitude, "accu" to location.accuracy, "tms" to location.time)
        } catch (e: SecurityException) {
            null
        }
    }

    companion object {
        /** Event names not to send, from the app's RATDisabledEventsList array. */
        @JvmStatic
        val disabledEvents: MutableSet<String> = mutableSetOf()
    }
}
