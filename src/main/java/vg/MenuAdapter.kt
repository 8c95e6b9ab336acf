package vg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.senior.app.R
import yg.MyPageViewModel

/**
 * One menu of the my-page screen: an icon tile per item, with the unread pin when the item has a
 * count. What a tap does is up to [factory].
 */
class MenuAdapter(private val factory: Factory) :
    ListAdapter<MyPageViewModel.MenuItem, MenuAdapter.ViewHolder>(DIFF) {

    /** The part of a menu that differs between the menus: the tap of an item. */
    interface Factory {
        fun onItemClick(item: MyPageViewModel.MenuItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImage: ImageView = itemView.findViewById(R.id.iconImage)!!
        val iconTitle: TextView = itemView.findViewById(R.id.iconTitle)!!
        val pinRed: TextView = itemView.findViewById(R.id.pinRed)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_mypage, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.iconImage.setImageResource(R.drawable.icon_senior)
        holder.iconTitle.text = item.title
        holder.pinRed.visibility = if (item.badge > 0) View.VISIBLE else View.GONE
        holder.pinRed.text = if (item.badge > 99) "99+" else item.badge.toString()
        holder.itemView.setOnClickListener { factory.onItemClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MyPageViewModel.MenuItem>() {
            override fun areItemsTheSame(oldItem: MyPageViewModel.MenuItem, newItem: MyPageViewModel.MenuItem) =
                oldItem.menu == newItem.menu

            override fun areContentsTheSame(oldItem: MyPageViewModel.MenuItem, newItem: MyPageViewModel.MenuItem) =
                oldItem == newItem
        }
    }
}
