/*
 * Shows BelveTixResponse items from a paged list as cards and adds one extra row for load
 * progress, an error or an empty-list message. The owner sets loadState and statusType.
 * getItemCount and getItemViewType use them to decide whether the last position is that extra row.
 * Layout ids act as view types: onCreateViewHolder maps each one to a holder, and onBindViewHolder
 * fills item cards based on statusType. statusType must be set before any item row binds.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.enums.BelveTixStatus
import app.model.DateHelper
import app.model.LoadState
import app.belvetix.adapter.FetchMoreViewHolder
import app.belvetix.adapter.NoItemViewHolder
import app.belvetix.adapter.BelveTixClickListener
import app.belvetix.adapter.BelveTixViewHolder
import timber.log.Timber
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import jp.co.valvilio.senior.app.R

class BelveTixAdapter2(
    val onClickNextPage: (BelveTixResponse) -> Unit,
    val retryCallback: () -> Unit
) : PagedListAdapter<BelveTixResponse, RecyclerView.ViewHolder>(diffCallback) {

    var loadState: LoadState? = null
    var statusType: BelveTixStatus? = null

    // An extra row is shown for a pending/failed load, or for the empty view after a successful empty load.
    fun shouldShowFooter(): Boolean {
        // A null loadState shows no extra row. For example, 3 items with a loading state shows
        // one, and 0 items after SUCCESS shows one.
        return loadState?.let { it != LoadState.SUCCESS } == true ||
            (super.getItemCount() == 0 && loadState == LoadState.SUCCESS)
    }

    override fun getItemCount(): Int {
        // super.getItemCount() counts only paged items, so the extra row is appended after them,
        // e.g. 5 items while loading gives 6.
        return super.getItemCount() + if (shouldShowFooter()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        Timber.d("test $position ${itemCount} $loadState ${shouldShowFooter()}")
        // The empty view is chosen only when the extra row is the sole row and the load succeeded,
        // e.g. 0 items plus SUCCESS gives itemCount 1 and position 0. With items and SUCCESS there
        // is no extra row, so every position falls through to the item layout.
        return if (shouldShowFooter() && itemCount == 1
            && position == itemCount - 1 && loadState == LoadState.SUCCESS) {
            Timber.d("item_no_item_available")
            R.layout.item_no_item_available_stamp_rally
        } else if (shouldShowFooter() && position == itemCount - 1) {
            R.layout.item_fetch_more_network_state
        } else {
            R.layout.list_stamp_rally
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_fetch_more_network_state -> FetchMoreViewHolder.create(parent)
            // The empty message is fixed here when the holder is created, using the
            // status-specific text or a default when statusType is null.
            R.layout.item_no_item_available_stamp_rally -> NoItemViewHolder.create(parent, viewType,  statusType?.emptyMessageId ?: R.string.stamp_rally_list_empty)
            R.layout.list_stamp_rally -> BelveTixViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_fetch_more_network_state -> (holder as FetchMoreViewHolder).updateState(loadState, retryCallback)
            // This only casts, because the message was already set in onCreateViewHolder.
            R.layout.item_no_item_available_stamp_rally -> holder as NoItemViewHolder
            R.layout.list_stamp_rally -> {
                // This throws if statusType has not been set before item rows bind.
                val status = statusType!!
                val item = getItem(position)
                with(holder as BelveTixViewHolder) {
                    when (status) {
                        // Every branch sets both shadowView and messageView, so a recycled holder
                        // never keeps the overlay or label from an earlier status.
                        BelveTixStatus.Before -> {
                            shadowView.visibility = View.VISIBLE
                            messageView.text = "【${itemView.context.getString(R.string.stamp_rally_status_before)}】"
                        }
                        BelveTixStatus.After -> {
                            shadowView.visibility = View.VISIBLE
                            messageView.text = "【${itemView.context.getString(R.string.stamp_rally_status_after)}】"
                        }
                        BelveTixStatus.Current -> {
                            messageView.text = ""
                            shadowView.visibility = View.GONE
                        }
                    }
                    // getItem can return null for a placeholder, and in that case the card's text,
                    // image and click listener are not set.
                    item?.let { belveTix ->
                        val span =  "${DateHelper.Clock.formatDate(belveTix.start_date)}~${DateHelper.Clock.formatDate(belveTix.end_date)}"
                        Glide.with(itemView.context).load(belveTix.image_url).into(imageView)
                        eventDateView.text = span
                        titleView.text = belveTix.name
                        descriptionView.text = belveTix.description
                        cardView.setOnClickListener(BelveTixClickListener(belveTix, this, belveTix, onClickNextPage))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter created.
         */
        val diffCallback = BelveTixDiffCallback()
    }

    class BelveTixDiffCallback : DiffUtil.ItemCallback<BelveTixResponse>() {
        /**
         * Both checks use equals, so any field change makes DiffUtil treat the row as removed and
         * reinserted rather than updated in place.
         */
        override fun areItemsTheSame(
            oldItem: BelveTixResponse,
            newItem: BelveTixResponse
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: BelveTixResponse,
            newItem: BelveTixResponse
        ): Boolean = oldItem == newItem
    }
}
