/*
 * Starts the event detail activity for a tapped result row.
 */
package wg

import android.content.Intent
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.EventSearchResultFragment
import jp.co.valvilio.senior.app.R

/** Opens the detail of the event tapped in the search result. */
class ResultClickHandler(private val fragment: EventSearchResultFragment) : (EventListData) -> Unit {
    override fun invoke(event: EventListData) {
        // The event id goes in under a key read from a string resource, so the detail screen must
        // read it with that same key.
        fragment.startActivity(
            Intent(fragment.requireContext(), EventDetailActivity::class.java)
                .putExtra(fragment.getString(R.string.event_detail_key_event_id), event.id)
        )
    }
}
