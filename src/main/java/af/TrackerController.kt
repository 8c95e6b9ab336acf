package af

/**
 * The analytics SDK as the app uses it: events and the tracking switches the manifest sets.
 */
abstract class TrackerController {

    abstract fun event(name: String, parameters: Map<String, Any?> = emptyMap())

    abstract fun enableLocation(enabled: Boolean)

    abstract fun enablePageViewTracking(enabled: Boolean)

    abstract fun setRatCookiesGlobally(enabled: Boolean)

    abstract fun enableWebTracking(enabled: Boolean)

    companion object {
        /** Set by AnalyticsInitContentProvider before Application.onCreate. */
        @JvmStatic
        var instance: TrackerController? = null
    }
}
