/*
 * Shows event categories in a RecyclerView, one row per category with its image and name, and
 * passes the tapped row's category to the callback given at construction. Item count and binding
 * both read `categories`. Assigning a new list sends no change notice, so the caller must notify
 * the adapter before new rows appear.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.model.ImageLoader
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import jp.co.valvilio.senior.app.R

class EventCategoryAdapter(
    private val onItemClick: (EventCategory) -> Unit
) : RecyclerView.Adapter<EventCategoryAdapter.EventCategoryViewHolder>() {

    var categories: List<EventCategory> = emptyList()

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventCategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_category_event, parent, false)
        return EventCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EventCategoryViewHolder, position: Int) {
        val category = categories[position]
        ImageLoader.load(holder.imageView, category.image)
        holder.titleView.text = category.name
        // The listener is set again on every bind so that a recycled holder reports the category
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener { onItemClick(category) }
    }

    class EventCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once on first access and then cached, and `!!` throws if the
         * inflated layout lacks the id.
         */
        val imageView: ImageView by lazy { itemView.findViewById(R.id.eventCategoryImageView)!! }
        val titleView: TextView by lazy { itemView.findViewById(R.id.eventCategoryTextView)!! }
    }
}
