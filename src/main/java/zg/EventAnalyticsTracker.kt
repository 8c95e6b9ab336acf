package zg

/** Page views of the event search screens. */
object EventAnalyticsTracker {

    fun trackEvent(siteSection: String, pageName: String) = util.EventAnalyticsTracker.trackScreen(siteSection, pageName)

    fun trackEventList(siteSection: String, pageName: String) = util.EventAnalyticsTracker.trackScreen(siteSection, pageName)
}
