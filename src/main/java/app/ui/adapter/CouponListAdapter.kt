/*
 * Shows coupons in a RecyclerView, followed by one footer row that reports loading progress while
 * loadState is set and is not SUCCESS. Assigning coupons passes the new count and the current
 * loadState to the Callback, then redraws every row. Changing loadState on its own notifies
 * nothing, so the footer only appears or disappears at the next refresh, such as the next coupons
 * assignment. The row type is the layout resource id, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the same two ids.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LoadState
import app.belvetix.adapter.FetchMoreViewHolder
import app.switchmap.loadstate.CouponCategory
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import jp.co.valvilio.senior.app.R

class CouponListAdapter(
    private val context: Context,
    private val couponCategory: CouponCategory,
    private val callback: Callback,
    private val onItemClick: (CouponData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var loadState: LoadState? = null
    /**
     * Replacing the list reports its size, without the footer, and the current loadState to the
     * callback before notifyDataSetChanged redraws all rows.
     */
    var coupons: List<CouponData> = emptyList()
        set(value) {
            field = value
            callback.onStateChanged(field.size, loadState)
            notifyDataSetChanged()
        }

    private fun isLoadStateVisible(): Boolean {
        return (loadState != null && loadState != LoadState.SUCCESS)
    }

    override fun getItemCount(): Int {
        // Example: 5 coupons and a non-SUCCESS loadState give 6 rows, with the footer at position
        // 5; with SUCCESS or null there are 5.
        return this.coupons.size + if (isLoadStateVisible()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoadStateVisible() && position == itemCount - 1) {
            R.layout.item_fetch_more_network_state
        } else {
            R.layout.list_item_coupon
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            R.layout.item_fetch_more_network_state ->
                (holder as FetchMoreViewHolder).updateState(loadState)

            R.layout.list_item_coupon -> {
                // Coupon rows occupy positions below coupons.size, so i indexes coupons directly.
                val coupon = coupons[i]
                val couponViewHolder = holder as CouponViewHolder
                Glide.with(context).load(coupon.coupon.image_url).into(couponViewHolder.image)
                couponViewHolder.title.text = coupon.coupon.coupon_name
                // The cover depends only on the adapter's fixed category, so every coupon row in
                // one adapter gets the same visibility.
                if(couponCategory == CouponCategory.Ended)
                    couponViewHolder.notAvailableCover.visibility = View.VISIBLE
                else couponViewHolder.notAvailableCover.visibility = View.GONE
                // The listener is replaced on each bind so that a recycled card reports the coupon
                // it now shows.
                couponViewHolder.cardView.setOnClickListener { onItemClick.invoke(coupon) }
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

            R.layout.list_item_coupon -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_coupon, parent, false)
                return  CouponViewHolder(
                    view
                )
            }

            else ->
                throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Receives the coupon count, without the footer, and the load state each time coupons is
     * assigned.
     */
    interface Callback {
        fun onStateChanged(itemCount: Int, state: LoadState?)
    }

    class CouponViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up on first access and then cached; the !! throws if the layout
         * lacks that id.
         */
        val image by lazy { itemView.findViewById<ImageView>(R.id.couponImage)!! }
        val title by lazy { itemView.findViewById<TextView>(R.id.couponTitle)!! }
        val notAvailableCover by lazy { itemView.findViewById<View>(R.id.couponNotAvailableCover)!! }
        val cardView by lazy { itemView.findViewById<View>(R.id.cardView)!! }

    }
}
