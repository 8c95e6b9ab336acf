package analytics

import analytics.internal.AnalyticsSdk
import analytics.internal.Event

/** Events of the screens, sent through the analytics SDK as RAT page views (etype pv). */
object EventAnalyticsTracker {

    /** Records that [eventName] of [category] was shown. */
    fun trackEvent(category: String, eventName: String) {
        AnalyticsSdk.INSTANCE.trackEvent(Event("rat.pv", mapOf("ssc" to category, "pgn" to eventName)))
    }
}
