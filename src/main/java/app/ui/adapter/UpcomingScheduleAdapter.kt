/*
 * A RecyclerView adapter that lists upcoming schedules with a thumbnail, title, formatted start
 * date and free and coupon corner labels. Callers assign `items` and must notify the adapter
 * themselves. Each bind attaches a click listener built from the adapter, the item and the holder.
 * The adapter's onItemClick takes both the item and its thumbnail view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.model.DateHelper
import app.model.ImageLoader
import com.bumptech.glide.Glide

import jp.co.valvilio.rakukatsu.app.data.dto.UpcomingSchedule
import jp.co.valvilio.senior.app.R
import jp.shts.android.library.TriangleLabelView

class UpcomingScheduleAdapter(
    val onItemClick: (item: UpcomingSchedule, thumbnail: ImageView) -> Unit
) : RecyclerView.Adapter<UpcomingScheduleAdapter.UpcomingViewHolder>() {

    var items: List<UpcomingSchedule> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UpcomingViewHolder, position: Int) = with(holder) {
        val item = items[position]

        // Without a URL the thumbnail is cleared through Glide, so a recycled row does not keep
        // the previous item's image.
        if (item.image_url.isNotEmpty()) {
            ImageLoader.load(getThumbnail(), item.image_url)
        } else {
            Glide.with(getThumbnail()).clear(getThumbnail())
        }
        title.text = item.title
        dateTime.text = DateHelper.format(item.event_start_date)

        // Any fee of 0 or below counts as free.
        freeLabel.visibility = if (item.fee > 0) View.GONE else View.VISIBLE
        // The coupon label shows when the schedule itself offers coupons or its booking carries a
        // non-empty coupon. A null booking counts as no coupon.
        couponLabel.visibility = when {
            item.coupon_available_flag -> View.VISIBLE
            !item.booking?.coupon.isNullOrEmpty() -> View.VISIBLE
            else -> View.GONE
        }

        itemView.setOnClickListener(UpcomingScheduleClickListener(this@UpcomingScheduleAdapter, item, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_facility_other_event, parent, false)
        return UpcomingViewHolder(view)
    }

    class UpcomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView by lazy { itemView.findViewById<ImageView>(R.id.activity_thumbnail)!! }
        val title by lazy { itemView.findViewById<TextView>(R.id.activity_title)!! }
        val dateTime by lazy { itemView.findViewById<TextView>(R.id.activity_date_time)!! }
        val freeLabel by lazy { itemView.findViewById<TriangleLabelView>(R.id.free_label)!! }
        val couponLabel by lazy { itemView.findViewById<TriangleLabelView>(R.id.coupon_label)!! }

        /**
         * Exposes the private thumbnail view so binding and click handling can reach it.
         */
        fun getThumbnail() = thumbnailView
    }
}
