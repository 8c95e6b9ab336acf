/*
 * Shows a paged list of events, followed by one extra footer row that shows load progress while
 * the load state is set and is not SUCCESS. PagedListAdapter supplies and diffs the events.
 * setLoadState inserts, removes or refreshes only the footer row, so the paged rows keep their
 * positions. Every getItemCount call reports the paged count and the load state to the Callback.
 * Each event row shows the image, title, start date, place, optional distance and the coupon and
 * free labels, and passes the event and its thumbnail to onItemClick on tap.
 */
package app.ui.adapter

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
import app.belvetix.adapter.FetchMoreViewHolder
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.senior.app.R
import jp.shts.android.library.TriangleLabelView

class EventListAdapter(
    private val context: Context,
    private val callback: Callback,
    private val onItemClick: (EventListData, ImageView) -> Unit

) : PagedListAdapter<EventListData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private var loadState: LoadState? = null
    var showDistance: Boolean = false

    /**
     * Compares footer visibility before and after the change. Example: with 10 paged items, going
     * from null to a non-SUCCESS state inserts position 10, going back to SUCCESS removes position
     * 10, and switching between two non-SUCCESS states only redraws position 10.
     */
    fun setLoadState(loadState: LoadState?) {
        val previousState = this.loadState
        val hadExtraRow = isLoadStateVisible()
        this.loadState = loadState
        val hasExtraRow = isLoadStateVisible()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() excludes the footer, so it equals the footer's position.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != loadState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        /**
         * Both checks use equals, so an event whose fields change counts as a different item and
         * is removed and re-inserted rather than updated in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventListData>() {
            override fun areItemsTheSame(oldItem: EventListData, newItem: EventListData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: EventListData, newItem: EventListData): Boolean {
                return oldItem == newItem
            }
        }
    }

    private fun isLoadStateVisible(): Boolean {
        return (loadState != null && loadState != LoadState.SUCCESS)
    }

    override fun getItemCount(): Int {
        // RecyclerView queries the count often, so the callback fires repeatedly; it receives the
        // count without the footer.
        val count = super.getItemCount() + if (isLoadStateVisible()) 1 else 0
        callback.onStateChanged(super.getItemCount(), loadState)
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount includes the footer, so the footer is the last position.
        return if (isLoadStateVisible() && position == itemCount - 1) {
            R.layout.item_fetch_more_network_state
        } else {
            R.layout.list_item_event
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            R.layout.item_fetch_more_network_state ->
                (holder as FetchMoreViewHolder).updateState(loadState)

            R.layout.list_item_event -> {
                // getItem also tells the paged list which position is being read, so it can load
                // pages near i.
                val activity = getItem(i)
                val eventHolder = holder as EventViewHolder
                // When there is no image URL, any pending load is cleared so a recycled holder
                // does not keep the previous event's picture.
                if (activity?.image_url?.isNotEmpty() == true) {
                    ImageLoader.load(
                        imageView = eventHolder.thumbnail,
                        imageUrl = activity.image_url ?: "",
                    )
                } else {
                    Glide.with(eventHolder.thumbnail).clear(eventHolder.thumbnail)
                }
                eventHolder.title.text = activity?.title
                eventHolder.dateTime.text = DateHelper.format(activity!!.event_start_date)
                // Online events show a fixed label in place of the organizer's city.
                eventHolder.place.text = when (ConnectionType.fromValue(activity.event_type)) {
                    ConnectionType.ONLINE -> context.getString(R.string.event_type_online)
                    else -> activity.organizer_facility.city
                }
                // Distance shows only when showDistance is on and the event is not online;
                // otherwise the text is blanked.
                eventHolder.distance.text =
                    if (showDistance && ConnectionType.fromValue(activity.event_type) != ConnectionType.ONLINE)
                        activity.organizer_facility.distance else ""
                // Coupon label shows when coupons are offered or the booking already holds some
                eventHolder.couponLabel.visibility =  if (activity.coupon_available_flag == true) View.VISIBLE else  View.GONE
                // A fee above 0 hides the free label with INVISIBLE, which keeps its layout space;
                // a fee of 0 or less shows it.
                eventHolder.freeLabel.visibility = if (activity.fee > 0) View.INVISIBLE else View.VISIBLE
                // The thumbnail view is passed along with the event so that the click handler can
                // use it.
                holder.itemView.setOnClickListener {
                    onItemClick.invoke(
                        activity,
                        eventHolder.thumbnail
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_fetch_more_network_state -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fetch_more_network_state, parent, false)
                FetchMoreViewHolder(view)
            }

            R.layout.list_item_event -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_event, parent, false)
                return EventViewHolder(
                    view
                )
            }

            else ->
                throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Receives the paged item count without the footer, plus the current load state.
     */
    interface Callback {
        fun onStateChanged(itemCount: Int, state: LoadState?)
    }

    class EventViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up on first access and then cached; the !! throws if the layout
         * lacks that id.
         */
        val thumbnail by lazy { itemView.findViewById<ImageView>(R.id.activity_thumbnail)!! }
        val title by lazy { itemView.findViewById<TextView>(R.id.activity_title)!! }
        val dateTime by lazy { itemView.findViewById<TextView>(R.id.activity_date_time)!! }
        val place by lazy { itemView.findViewById<TextView>(R.id.activity_place)!! }
        val distance by lazy { itemView.findViewById<TextView>(R.id.locationMeters)!! }
        val freeLabel by lazy { itemView.findViewById<TriangleLabelView>(R.id.free_label)!! }
        val couponLabel by lazy { itemView.findViewById<TriangleLabelView>(R.id.coupon_label)!! }
    }
}
