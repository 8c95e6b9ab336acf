package util

import analytics.internal.AnalyticsSdk
import analytics.internal.Event

/**
 * Page-view events of the screens, sent through the analytics SDK: its tracker passes on only "rat."
 * names (the rest of the name is the etype, the data goes at the top level) and "_" names.
 */
object EventAnalyticsTracker {

    /** Records a view of page [pageName] in site section [siteSection]. */
    fun trackScreen(siteSection: String, pageName: String) {
        AnalyticsSdk.INSTANCE.trackEvent(Event("rat.pv", mapOf("ssc" to siteSection, "pgn" to pageName)))
    }

    /** Records a view of page [pageName] in site section [siteSection]. */
    fun track(siteSection: String, pageName: String) = trackScreen(siteSection, pageName)

    /** Records that [target] of page [pageName] came into view. */
    fun trackImpression(pageName: String, target: String) {
        AnalyticsSdk.INSTANCE.trackEvent(Event("rat.appear", mapOf("pgn" to pageName, "target" to target)))
    }
}
