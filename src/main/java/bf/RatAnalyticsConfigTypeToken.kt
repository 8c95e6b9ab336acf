package bf

import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory

/**
 * Gson type of the duplicate-accounts asset.
 */
internal class RatAnalyticsConfigTypeToken : TypeToken<RatTrackerFactory.RatAnalyticsConfig>()
