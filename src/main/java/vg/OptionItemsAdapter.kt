/*
 * Renders each option as a vertical block built in code: a bold title, then its entries in
 * orderNum order, each adding only the heading, description and link row it has. Link taps go to
 * the action handler, and lists are diffed by option id.
 */
package vg

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.data.dto.OptionItem
import wg.OptionItemActionHandler

/**
 * A campaign's option items: each one's title, then its entries (heading and description); an
 * entry with a banner link opens it.
 */
class OptionItemsAdapter(
    private val actionHandler: OptionItemActionHandler
) : ListAdapter<OptionItem, OptionItemsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        val context = holder.layout.context
        // Holders are recycled, so the previous option's views must be removed first; otherwise
        // rows would pile up on each rebind.
        holder.layout.removeAllViews()
        holder.layout.addView(TextView(context).apply {
            text = option.title
            setTypeface(null, Typeface.BOLD)
            textSize = 18f
        })
        // A missing orderNum sorts as 0, ahead of positive numbers, and because sortedBy is
        // stable, ties keep their list order.
        option.items.sortedBy { it.orderNum ?: 0 }.forEach { item ->
            item.heading?.let { heading -> holder.layout.addView(TextView(context).apply { text = heading; setTypeface(null, Typeface.BOLD) }) }
            item.description?.let { description -> holder.layout.addView(TextView(context).apply { text = description }) }
            // The link row shows the raw URL text and hands that same string to the handler.
            item.bannerLinkUrl?.let { url ->
                holder.layout.addView(TextView(context).apply {
                    text = url
                    setOnClickListener { actionHandler.onLinkClick(url) }
                })
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<OptionItem>() {
            override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem) = oldItem == newItem
        }
    }
}
