/*
 * Shows the important notices, each with its title, its delivery date and, when it has an icon
 * URL, an icon loaded with Glide. setItems replaces the whole list and redraws every row. The
 * description and new-label views of the row layout are always hidden here.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.valvilio.rakukatsu.app.data.api.response.ImportantNotificationItemResponse
import jp.co.valvilio.senior.app.R

/** The important notices above the tabs; a tapped one goes to [onClick]. */
class NotificationAdapter(
    private val context: Context,
    private val onClick: (ImportantNotificationItemResponse) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * Keeps its own copy of the elements, so later changes to the caller's list reach the adapter
     * only through setItems.
     */
    private val items = mutableListOf<ImportantNotificationItemResponse>()

    fun setItems(list: List<ImportantNotificationItemResponse>) {
        items.clear()
        items.addAll(list)
        // There is no diffing, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.date.text = item.delivery_start_date_format
        // Visibility is set on every bind because recycled holders keep whatever state the
        // previous row left.
        holder.description.visibility = View.GONE
        holder.newLabel.visibility = View.GONE
        // The icon is hidden when there is no URL, so a recycled row does not show the previous
        // notice's image.
        holder.icon.visibility = if (item.icon_image_url != null) View.VISIBLE else View.GONE
        item.icon_image_url?.let { Glide.with(context).load(it).into(holder.icon) }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.notificationIcon)!!
        val title: TextView = view.findViewById(R.id.notificationTitle)!!
        val date: TextView = view.findViewById(R.id.notificationDate)!!
        val description: TextView = view.findViewById(R.id.notificationDesc)!!
        val newLabel: TextView = view.findViewById(R.id.notificationNewLabel)!!
    }
}
