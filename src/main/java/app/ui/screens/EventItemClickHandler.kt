/*
 * Starts the event detail screen for a tapped list item, passing the event's id as an extra whose
 * key comes from a string resource.
 */
package app.ui.screens

import android.content.Intent
import android.widget.ImageView
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.senior.app.R

/** Opens the detail of the event tapped in a category's list. */
class EventItemClickHandler(private val fragment: CategoryEventsFragment) : (EventListData, ImageView) -> Unit {
    override fun invoke(event: EventListData, thumbnail: ImageView) {
        val intent = Intent(fragment.activity, EventDetailActivity::class.java)
        // The key is looked up through the fragment, so the fragment must still be attached when
        // the tap arrives.
        intent.putExtra(fragment.getString(R.string.event_detail_key_event_id), event.id)
        fragment.startActivity(intent)
    }
}
