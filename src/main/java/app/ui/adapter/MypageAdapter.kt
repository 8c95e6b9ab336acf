/*
 * Binds my-page menu rows, taking each row's icon and title from its MenuSection's resource ids
 * and passing that section to the click callback on tap. MypageItemResource hides the red pin
 * view, and MypageBadgeItem shows it with a count. The pin is found through ResourceIds.pinRed on
 * each bind and is not cached in the holder. Holders are recycled, so every branch sets the
 * margin, the listener and the pin's visibility each time to keep the previous item's state from
 * carrying over.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ResourceIds
import app.ui.viewmodel.MenuSection
import app.ui.viewmodel.MypageItem
import jp.co.valvilio.senior.app.R

class MypageAdapter(
    private val context: Context,
    private val onItemClick: (MenuSection) -> Unit
) : RecyclerView.Adapter<MypageAdapter.MypageViewHolder>() {

    var items: List<MypageItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MypageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_mypage, parent, false)
        return MypageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MypageViewHolder, position: Int) {
        val item = items[position]

        if (item is MypageItem.MypageItemResource) {
            holder.iconImageView.setImageDrawable(context.getDrawable(item.section.iconRes))
            holder.iconTitleView.text = context.resources.getString(item.section.titleRes)
            // The cast throws if the title's parent does not give it margin layout params.
            // Assigning the params back afterward makes the changed margin take effect in layout.
            val marginLayoutParams = holder.iconTitleView.layoutParams as ViewGroup.MarginLayoutParams
            // These sections use a slightly smaller title indent
            if (item.section == MenuSection.PROFILE || item.section == MenuSection.COUPON || item.section == MenuSection.BOOKING_HISTORY) {
                // marginStart is in pixels, so 4 and 5 differ by one physical pixel at any screen
                // density.
                marginLayoutParams.marginStart = 4
            } else {
                marginLayoutParams.marginStart = 5
            }
            holder.iconTitleView.layoutParams = marginLayoutParams
            holder.itemView.setOnClickListener { onItemClick(item.section) }
            // The pin must be hidden here, because a recycled holder may have last shown a badge
            // row.
            holder.itemView.findViewById<TextView>(ResourceIds.pinRed)!!.visibility = View.GONE
        } else if (item is MypageItem.MypageBadgeItem) {
            holder.iconImageView.setImageDrawable(context.getDrawable(item.section.iconRes))
            holder.iconTitleView.text = context.resources.getString(item.section.titleRes)
            val marginLayoutParams = holder.iconTitleView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginStart = 5
            holder.iconTitleView.layoutParams = marginLayoutParams
            holder.itemView.setOnClickListener { onItemClick(item.section) }
            // The pin stays visible even for a count of 0, which shows "0". For example, a count
            // of 99 shows "99" and 100 shows "99+".
            holder.itemView.findViewById<TextView>(ResourceIds.pinRed)!!.visibility = View.VISIBLE
            // Badge count is capped at "99+"
            holder.itemView.findViewById<TextView>(ResourceIds.pinRed)!!.text = if (item.count > 99) "99+" else item.count.toString()
        }
    }

    class MypageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iconImage)!! }
        val iconTitleView: TextView by lazy { itemView.findViewById<TextView>(R.id.iconTitle)!! }
    }
}
