/*
 * Shows event categories as cards with an image and a name. Lists handed to ListAdapter are
 * compared against the old one by DIFF_CALLBACK, so only rows that changed are rebound. Each bound
 * row reports its own category to the click callback given at construction.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageLoader
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import jp.co.valvilio.senior.app.R

/** The genre cards of a section of the event search top; a tap hands the genre to [onItemClick]. */
class EventAdapter(
    private val onItemClick: (EventCategory) -> Unit
) : ListAdapter<EventCategory, EventAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The row is inflated against the parent without attaching it, so it gets layout params from
     * the RecyclerView, which adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_category_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        ImageLoader.load(holder.imageView, category.image)
        holder.titleView.text = category.name
        // The listener is set again on every bind, so a recycled holder reports the category it
        // now shows, not an earlier one.
        holder.itemView.setOnClickListener { onItemClick(category) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks these ids fail as soon as a holder is created.
         */
        val imageView: ImageView = itemView.findViewById(R.id.eventCategoryImageView)!!
        val titleView: TextView = itemView.findViewById(R.id.eventCategoryTextView)!!
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventCategory>() {
            // Rows with equal ids count as the same item, so a changed name under the same id is
            // redrawn in place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: EventCategory, newItem: EventCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventCategory, newItem: EventCategory) = oldItem == newItem
        }
    }
}
