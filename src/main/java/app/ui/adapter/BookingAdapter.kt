/*
 * A paged adapter for booked events that can add one footer row after the data rows. The footer
 * shows the network load state and appears whenever the state is set and is not SUCCESS.
 * setLoadState keeps RecyclerView in step by inserting, removing or refreshing that footer. Every
 * getItemCount call also reports the data count and state to LoadStateListener. Booking rows
 * choose their description format from the yahaba mode and the item's coupon and card-point flags.
 * The payment badge depends on the payment status, the price and the booking category.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.data.enums.PaymentStatus
import app.data.enums.PaymentType
import app.deeplink.ConnectionType
import app.model.LoadState
import app.ui.booking.BookingCategory
import app.belvetix.adapter.FetchMoreViewHolder

import jp.co.valvilio.rakukatsu.app.data.dto.BookingEventData
import jp.co.valvilio.senior.app.R

class BookingAdapter(
    private val context: Context,
    private val yahabaMode: Boolean,
    private val bookingCategory: BookingCategory,
    private val callback: LoadStateListener,
    private val onItemClick: (item: BookingEventData) -> Unit
) : PagedListAdapter<BookingEventData, RecyclerView.ViewHolder>(diffCallback) {

    private var loadState: LoadState? = null

    /**
     * Compares footer presence before and after the change. Example with 10 data rows: going from
     * SUCCESS to any other state inserts at position 10, and going back removes position 10.
     * Moving between two non-success states keeps the footer and only rebinds position 10.
     */
    fun setLoadState(newLoadState: LoadState?) {
        val previousState = loadState
        val hadExtraRow = hasExtraRow()
        loadState = newLoadState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the data count without the footer, which is exactly the
                // footer's position.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newLoadState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    // A footer row showing the network state is added while loading is not yet successful
    fun hasExtraRow() = loadState != null && loadState != LoadState.SUCCESS

    /**
     * This is a side effect as well as a count. Calls through itemCount, including those from
     * getItemViewType and setLoadState, also invoke the listener with the data count, excluding
     * the footer, and the current state.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount() + if (hasExtraRow()) 1 else 0

        callback.onLoadStateChanged(super.getItemCount(), loadState)

        return itemCount
    }

    /**
     * View types are layout resource ids, so onCreateViewHolder can inflate the viewType directly.
     * Only the last position becomes the footer, and only while the footer exists.
     */
    override fun getItemViewType(position: Int) = if (hasExtraRow() && position == itemCount - 1) {
        R.layout.item_fetch_more_network_state
    } else {
        R.layout.list_item_my_booking
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_fetch_more_network_state -> (holder as FetchMoreViewHolder).updateState(
                loadState)
            R.layout.list_item_my_booking -> {
                val item = getItem(position)
                (holder as BookingViewHolder).calendarDay.text = item?.day
                // A price of 0 is labelled as free, whatever payment type the item carries.
                val strPaymentType = if (item!!.price == 0) {
                    context.getString(R.string.my_booking_free_events_payment_type)
                } else {
                    context.getString(PaymentType.getLabelResId(item.typePayment))
                }
                // The first matching case wins: yahaba mode ignores coupons and points, then no
                // coupon and no card point, then both, then coupon only, else points only. Missing
                // amounts fall back, so a coupon item with price 1000 and null discount and total
                // shows a discount of 0 and a total of 1000.
                val strItemDescription = when {
                    yahabaMode -> context.getString(R.string.my_booking_item_description_yahaba,
                        item.price,
                        strPaymentType)
                    !item.isCoupon() && !item.isCardPoint -> context.getString(R.string.my_booking_item_description,
                        item.price,
                        strPaymentType,
                        item.expectedPoints.toString())
                    item.isCoupon() && item.isCardPoint -> context.getString(R.string.my_booking_item_description_coupon_and_point,
                        item.price,
                        item.couponDiscount ?: 0,
                        item.usagePoint ?: 0,
                        item.totalPrice ?: item.price,
                        strPaymentType,
                        item.expectedPoints.toString())
                    item.isCoupon() -> context.getString(R.string.my_booking_item_description_coupon,
                        item.price,
                        item.couponDiscount ?: 0,
                        item.totalPrice ?: item.price,
                        strPaymentType,
                        item.expectedPoints.toString())
                    else -> context.getString(R.string.my_booking_item_description_point,
                        item.price,
                        item.usagePoint ?: 0,
                        item.totalPrice ?: item.price,
                        strPaymentType,
                        item.expectedPoints.toString())
                }
                holder.description.text = strItemDescription
                holder.hourStart.text = item.hourStart
                holder.hourEnd.text = item.hourEnd
                holder.title.text = item.name
                holder.subTitle.text = when (item.eventType) {
                    ConnectionType.ONLINE -> context.getString(R.string.event_type_online)
                    else -> item.place
                }
                // The badge shows only for paid bookings whose status needs payment, and not in
                // the Canceled or Past categories. The else branch must hide it, because recycled
                // holders may still show an earlier item's badge.
                if (item.statusPayment != PaymentStatus.NO_NEED && item.price != 0 && bookingCategory != BookingCategory.Canceled && bookingCategory != BookingCategory.Past) {
                    with(holder.statusText) {
                        visibility = View.VISIBLE
                        background = context.getDrawable(PaymentStatus.getBackgroundResId(item.statusPayment))
                        text = context.getString(PaymentStatus.getLabelResId(item.statusPayment))
                    }
                } else {
                    holder.statusText.visibility = View.GONE
                }
                // The listener is replaced on every bind so the click reports the item now bound,
                // not an earlier one.
                holder.seeEventButton.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.item_fetch_more_network_state -> {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fetch_more_network_state, parent, false)
            FetchMoreViewHolder(view)
        }
        R.layout.list_item_my_booking -> {
            val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
            BookingViewHolder(view)
        }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * Receives the number of data rows, excluding the footer, and the load state each time the
     * item count is queried.
     */
    interface LoadStateListener{
        fun onLoadStateChanged(position: Int, loadState: LoadState?)
    }

    /**
     * Row views are found lazily and cached per holder; `!!` throws if an id is missing from the
     * layout.
     */
    class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calendarDay by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingCalendarDay)!! }
        val description by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingDescriptionEvent)!! }
        val hourEnd by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingHourEnd)!! }
        val hourStart by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingHourStart)!! }
        val statusText by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingStatus)!! }
        val title by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingTitleBooking)!! }
        val subTitle by lazy { itemView.findViewById<TextView>(R.id.itemMyBookingSubTitleBooking)!! }
        val seeEventButton by lazy { itemView.findViewById<Button>(R.id.itemMyBookingSeeEventButton)!! }
    }

    private companion object {
        /**
         * Both checks use equality of the whole item, so any field change makes DiffUtil treat it
         * as a different item, removed and inserted, rather than an in-place change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BookingEventData>() {
            override fun areItemsTheSame(oldItem: BookingEventData, newItem: BookingEventData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BookingEventData, newItem: BookingEventData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
