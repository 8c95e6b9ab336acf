package analytics

/** Events of the screens: page views of [util.EventAnalyticsTracker]. */
object EventAnalyticsTracker {

    /** Records that [eventName] of [category] was shown. */
    fun trackEvent(category: String, eventName: String) = util.EventAnalyticsTracker.trackScreen(category, eventName)
}
