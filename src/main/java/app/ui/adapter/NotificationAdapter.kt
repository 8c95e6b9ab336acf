/*
 * Shows a paged list of notifications and appends at most one extra footer row, picked from the
 * current loadState. isFooterShown decides whether that footer exists, getItemCount adds it to the
 * paged count, and getItemViewType uses layout ids as view types to pick the empty-state row, the
 * network-state row or a notification row. onCreateViewHolder builds a holder for each layout id,
 * and onBindViewHolder fills it. A tap on a card passes its deeplink to onClickDeepLink, and the
 * network-state row passes retryCallback to its holder.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.model.DateHelper
import app.model.LoadState
import app.belvetix.adapter.FetchMoreViewHolder
import app.belvetix.adapter.NoItemViewHolder
import app.belvetix.adapter.NonEmptyClickListener
import app.belvetix.adapter.NotificationViewHolder
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse
import jp.co.valvilio.senior.app.R
import timber.log.Timber

class NotificationAdapter(
    private val retryCallback: () -> Unit,
    private val onClickDeepLink: (String) -> Unit
) : PagedListAdapter<NotificationDataResponse, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Both checks call equals on the whole item, so two items count as one row only when they
         * are equal in full, and any such pair also passes the contents check.
         */
        val diffCallback =
            object
                : DiffUtil.ItemCallback<NotificationDataResponse>() {
                override fun areItemsTheSame(
                    oldItem: NotificationDataResponse,
                    newItem: NotificationDataResponse
                ): Boolean = (oldItem == newItem)
                override fun areContentsTheSame(
                    oldItem: NotificationDataResponse,
                    newItem: NotificationDataResponse
                ): Boolean = (oldItem == newItem)
            }
    }

    /**
     * Set by the caller, it is read on every count, view type and bind, so the footer follows the
     * latest value; null means no footer unless the rules below say otherwise.
     */
    var loadState: LoadState? = null
    /**
     * The elvis binds tighter than ||, so this is (state is non-null and not SUCCESS) or (list
     * empty and SUCCESS); for example, 0 items with SUCCESS gives true, and 5 items with SUCCESS
     * or null gives false.
     */
    private fun isFooterShown() = loadState?.let { it != LoadState.SUCCESS } ?: false
            || super.getItemCount() == 0 && loadState == LoadState.SUCCESS // 結果が一件もなくても表示したい

    /**
     * Uses super.getItemCount for the paged rows so the footer check does not count itself; 5
     * items while loading gives 6.
     */
    override fun getItemCount() = super.getItemCount() + if (isFooterShown()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // debug log
        Timber.d("test $position $itemCount $loadState ${isFooterShown()}")
        // The empty-state row needs a count of exactly 1, which happens only with an empty list; 0
        // items with SUCCESS gives position 0 this layout, while 0 items in a non-SUCCESS state
        // falls through to the network-state row.
        return if (isFooterShown() && itemCount == 1 && position == itemCount - 1 && loadState == LoadState.SUCCESS) {
            Timber.d("item_no_item_available")
            R.layout.item_no_item_available
        } else if (isFooterShown() && position == itemCount -  1) {
            R.layout.item_fetch_more_network_state
        } else {
            R.layout.list_item_notification
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the same view type used at creation, so each cast below matches the holder
        // that onCreateViewHolder built.
        when (getItemViewType(position)) {
            // getItem returns null for a position whose page is not loaded yet, and then nothing
            // is bound.
            R.layout.list_item_notification -> (getItem(position))?.let { item ->
                (holder as NotificationViewHolder).run {
                    val imageUrl = item.iconImageUrl
                    val title = item.title
                    val date = item.date
                    val desc = item.description
                    val isNew = item.isNew
                    val deeplink = item.deeplink

                    // 押したとき
                    itemView.findViewById<CardView>(
                        ResourceIds.cardView)!!.setOnClickListener(
                        NonEmptyClickListener(deeplink) {
                            onClickDeepLink(it)
                        }
                    )
                    // Hides the icon when there is no URL; Glide below still targets the same
                    // view.
                    itemView.findViewById<ImageView>(ResourceIds.notificationIcon)!!.apply {
                        visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                    }
                    // Shows a gray placeholder until the image arrives.
                    Glide.with(itemView.context)
                        .load(imageUrl)
                        .placeholder(ColorDrawable(Color.GRAY)).into(
                            itemView.findViewById<ImageView>(ResourceIds.notificationIcon)!!
                        )
                    itemView.findViewById<TextView>(ResourceIds.notificationTitle)!!.text = title
                    itemView.findViewById<TextView>(ResourceIds.notificationDate)!!.text =
                        DateHelper.formatDate(date)
                    itemView.findViewById<TextView>(ResourceIds.notificationDesc)!!.text = desc
                    // The "new" label shows only for items flagged isNew.
                    itemView.findViewById<TextView>(ResourceIds.notificationNewLabel)!!.visibility =
                        if (isNew) View.VISIBLE else View.GONE
                    // The arrow shows only when the deeplink is neither null nor empty.
                    itemView.findViewById<ImageView>(ResourceIds.notificationArrowIcon)!!.visibility =
                        if (deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            // Gives the holder the current state and retry callback on each bind, so a state
            // change shows once the row is bound again.
            R.layout.item_fetch_more_network_state -> (holder as FetchMoreViewHolder)
                .updateState(loadState, retryCallback)
            // Needs no binding, because its message resource is set in onCreateViewHolder.
            R.layout.item_no_item_available -> (holder as NoItemViewHolder)
        }
    }

    /**
     * viewType is a layout id from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_notification -> NotificationViewHolder.Factory.create(parent)
            R.layout.item_fetch_more_network_state -> FetchMoreViewHolder.create(parent)
            R.layout.item_no_item_available -> NoItemViewHolder.create(parent, R.layout.item_no_item_available, R.string.stamp_rally_list_empty)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
