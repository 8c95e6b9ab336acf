/*
 * Binds the paged event search results to inflated event rows and reports search progress.
 * setLoadState maps the paging load state to a source type, stores it and tells the listener the
 * current item count. Online events show a fixed label instead of a city and never a distance.
 * Setting gpsHidden rebinds every row, and items are diffed by event id.
 */
package vg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ConnectionType
import app.model.DateHelper
import app.model.ImageLoader
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.senior.app.R
import util.SearchSourceType

/**
 * The events found by the event search. The listener hears the number of results and where they
 * came from whenever the list is counted.
 */
class ResultAdapter(
    private val context: Context,
    private val listener: Listener,
    private val onItemClick: (EventListData) -> Unit
) : PagedListAdapter<EventListData, ResultAdapter.ResultViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        /**
         * position receives the number of items in the current list, not a row index.
         */
        fun onSearchStatusChanged(position: Int, sourceType: SearchSourceType?)
    }

    /** The distance is hidden while the device location is not in use. */
    var gpsHidden: Boolean = true
        set(value) {
            field = value
            // Every row's distance depends on this flag, so the whole list is rebound.
            notifyDataSetChanged()
        }

    /** LOADING, NETWORK after a load and DATABASE after a failed one. */
    var sourceType: SearchSourceType? = null

    fun setLoadState(loadState: LoadState?) {
        sourceType = when (loadState) {
            LoadState.LOADING -> SearchSourceType.LOADING
            LoadState.SUCCESS -> SearchSourceType.NETWORK
            LoadState.ERROR -> SearchSourceType.DATABASE
            null -> null
        }
        // super.getItemCount() is the size of the current paged list, and 0 before any list is
        // submitted.
        listener.onSearchStatusChanged(super.getItemCount(), sourceType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
        ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_event, parent, false))

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        // A null item is a placeholder for a page not loaded yet; the row then keeps whatever it
        // showed before.
        val event = getItem(position) ?: return
        ImageLoader.load(holder.thumbnail, event.image_url)
        holder.title.text = event.title
        holder.dateTime.text = DateHelper.format(event.event_start_date)
        val online = ConnectionType.fromValue(event.event_type) == ConnectionType.ONLINE
        holder.place.text = if (online) context.getString(R.string.event_type_online) else event.organizer_facility.city
        // Only with gpsHidden false and an offline event is the facility's distance shown;
        // otherwise the field is cleared so a recycled row shows no stale distance.
        holder.distance.text = if (gpsHidden || online) "" else event.organizer_facility.distance
        holder.itemView.setOnClickListener { onItemClick(event) }
    }

    class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.activity_thumbnail)!!
        val title: TextView = itemView.findViewById(R.id.activity_title)!!
        val dateTime: TextView = itemView.findViewById(R.id.activity_date_time)!!
        val place: TextView = itemView.findViewById(R.id.activity_place)!!
        val distance: TextView = itemView.findViewById(R.id.locationMeters)!!
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventListData>() {
            override fun areItemsTheSame(oldItem: EventListData, newItem: EventListData) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventListData, newItem: EventListData) = oldItem == newItem
        }
    }
}
