package util

import analytics.internal.AnalyticsSdk
import analytics.internal.Event

/** Page-view events of the screens, sent through the analytics SDK. */
object EventAnalyticsTracker {

    /** Records a view of page [pageName] in site section [siteSection]. */
    fun trackScreen(siteSection: String, pageName: String) {
        AnalyticsSdk.INSTANCE.trackEvent(Event("pv", mapOf("ssc" to siteSection, "pgn" to pageName)))
    }

    /** Records a view of page [pageName] in site section [siteSection]. */
    fun track(siteSection: String, pageName: String) = trackScreen(siteSection, pageName)

    /** Records that [target] of page [pageName] came into view. */
    fun trackImpression(pageName: String, target: String) {
        AnalyticsSdk.INSTANCE.trackEvent(Event("appear", mapOf("pgn" to pageName, "target" to target)))
    }
}
