/*
 * Shows a paged list of facilities with an optional image header row in front and an optional
 * load-state row at the end. Paged items go through the adapter's own differ, whose update
 * callbacks are shifted by headerOffset so that differ index 0 lands at adapter position 1 when a
 * header exists. setNetworkState adds, removes or rebinds the trailing row as loadState changes,
 * and getItemCount reports progress to FacilityCallback each time RecyclerView asks for the size.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageLoader
import app.model.LoadState
import app.belvetix.adapter.FetchMoreViewHolder
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.senior.app.R

/**
 * The header row appears only when messageImageUrl is non-empty, and tapping a facility row passes
 * that facility to onItemClick.
 */
class FacilityAdapter(
    val context: Context,
    val callback: FacilityCallback,
    val messageImageUrl: String?,
    val messageLink: String?,
    val onItemClick: (facility: FacilityData) -> Unit
) : PagedListAdapter<FacilityData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * When true, rows show the city and distance line, and when false that line is hidden.
     * Changing it does not notify the adapter, so rows already bound keep their old look until
     * rebound.
     */
    var showDistance = false

    // Own differ so that list updates are shifted past the optional header row
    val differ = AsyncPagedListDiffer(
        object : ListUpdateCallback {
            // Differ positions count from the first facility, so adding headerOffset maps them to
            // adapter positions. For example, an insert at 0 becomes position 1 when a header is
            // shown.
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(headerOffset() + position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(headerOffset() + position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(
                    headerOffset() + fromPosition,
                    toPosition + (if (hasHeader()) 1 else 0)
                )
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(headerOffset() + position, count, payload)
            }
        },
        AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    )

    /**
     * Null or SUCCESS means no trailing row, and any other state adds the fetch-more row. Set it
     * through setNetworkState so the row gets matching insert and remove notifications.
     */
    var loadState: LoadState? = null

    /**
     * The load-state check comes first, so with no facilities and no header, position 0 is the
     * load-state row. With a header, 10 facilities and a loading state, position 0 is the header,
     * 1 to 10 are facilities and 11 is the load-state row.
     */
    override fun getItemViewType(position: Int): Int = when {
        hasNetworkState() && position == itemCount - 1 -> R.layout.item_fetch_more_network_state
        hasHeader() && position == 0 -> R.layout.facility_message_image
        else -> R.layout.list_item_facility
    }

    /**
     * The total is the facilities, plus one for the load-state row, plus one for the header, so 10
     * + 1 + 1 = 12. The callback gets the facility count alone.
     */
    override fun getItemCount(): Int {
        var count = differ.itemCount + (if (hasNetworkState()) 1 else 0)
        callback.onLoadStateChanged(differ.itemCount, loadState)
        count += if (hasHeader()) 1 else 0
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_facility -> {
                // Subtracts the header row to get the differ index. getItem can return null for a
                // placeholder, which is why the fields below are read with safe calls.
                val facility = differ.getItem(position - (if (hasHeader()) 1 else 0))
                with(holder as FacilityViewHolder) {
                    if (!facility?.image_url.isNullOrEmpty()) {
                        ImageLoader.load(imageView, facility!!.image_url!!)
                    } else {
                        imageView.setImageResource(R.drawable.not_image)
                    }
                    nameView.text = facility?.facility_name
                    if (showDistance) {
                        val distance = facility?.distance ?: ""
                        locationView.text = context.getString(
                            R.string.facility_list_adapter_location_and_meters,
                            facility?.city,
                            "$distance"
                        )
                        locationView.visibility = View.VISIBLE
                    } else {
                        locationView.visibility = View.GONE
                    }
                    itemView.setOnClickListener { facility?.let { onItemClick(it) } }
                }
            }
            R.layout.facility_message_image -> {
                with(holder as MessageViewHolder) {
                    // This row type exists only when hasHeader is true, so messageImageUrl is
                    // non-empty here.
                    ImageLoader.load(messageImageView, messageImageUrl!!)
                    itemView.setOnClickListener {
                        if (!messageLink.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(messageLink))
                            context.startActivity(intent)
                        }
                    }
                }
            }
            R.layout.item_fetch_more_network_state -> with(holder as FetchMoreViewHolder) {
                updateState(loadState)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_facility ->
                FacilityViewHolder(
                    LayoutInflater
                        .from(parent.context).inflate(R.layout.list_item_facility, parent, false)
                )
            R.layout.facility_message_image ->
                MessageViewHolder(
                    LayoutInflater
                        .from(parent.context).inflate(R.layout.facility_message_image, parent, false)
                )
            R.layout.item_fetch_more_network_state ->
                FetchMoreViewHolder(
                    LayoutInflater
                        .from(parent.context).inflate(R.layout.item_fetch_more_network_state, parent, false)
                )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    fun hasNetworkState(): Boolean = loadState.let { it != null && it != LoadState.SUCCESS }
    fun hasHeader(): Boolean = !messageImageUrl.isNullOrEmpty()
    private fun headerOffset(): Int = if (hasHeader()) 1 else 0

    /**
     * Compares whether the extra row existed before and after the change. Its position is
     * headerOffset plus the facility count, which is 11 with a header and 10 facilities. If the
     * row stays but the state differs, only that last row is rebound.
     */
    fun setNetworkState(newLoadState: LoadState?) {
        val previousState = loadState
        val hadExtraRow = hasNetworkState()
        loadState = newLoadState
        val hasExtraRow = hasNetworkState()

        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(headerOffset() + differ.itemCount)
            } else {
                notifyItemInserted(headerOffset() + differ.itemCount)
            }
        } else if (hasExtraRow && previousState != newLoadState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        /**
         * Both checks use full equality, so a facility whose fields changed counts as a different
         * item and is removed and inserted rather than updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FacilityData>() {
            override fun areItemsTheSame(
                oldItem: FacilityData,
                newItem: FacilityData
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: FacilityData,
                newItem: FacilityData
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Called from getItemCount with the facility count, which excludes the header and load-state
     * rows, and the current load state.
     */
    interface FacilityCallback {
        fun onLoadStateChanged(itemCount: Int, loadState: LoadState?)
    }

    class FacilityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then reused, and the !! throws if the layout
         * lacks the id.
         */
        val imageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.facilityImage)!! }
        val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.facilityName)!! }
        val locationView: TextView by lazy { itemView.findViewById<TextView>(R.id.locationAndMeters)!! }
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageImageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.messageImage)!! }
    }
}
