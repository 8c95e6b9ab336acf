/*
 * Serves as the click callback for an event category. It first logs an analytics event that
 * carries the category id, then opens the search result screen with the category's id and name as
 * an extra.
 */
package app.ui.screens

import android.content.Intent
import java.util.Collections
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchResultActivity
import jp.co.valvilio.senior.app.R

class EventCategoryClickHandler(private val fragment: CategoryHostFragment) : (EventCategory) -> Unit {
    override fun invoke(category: EventCategory) {
        fragment.analyticsTracker.value.logEvent(
            fragment.resources.getString(R.string.event_at_1_3_1_click),
            Collections.singletonMap(fragment.resources.getString(R.string.genere_id_parameter), category.id)
        )
        val intent = Intent(fragment.activity, EventSearchResultActivity::class.java)
        // The extra key must match the one EventSearchResultActivity reads, and putExtra only
        // accepts CategoryEventsArgs if it is Parcelable or Serializable.
        intent.putExtra(
            "CategoryEventsArgs",
            EventSearchResultActivity.CategoryEventsArgs(category.id, category.name)
        )
        fragment.startActivity(intent)
    }
}
