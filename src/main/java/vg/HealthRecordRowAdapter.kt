/*
 * Shared row list for the health screens: a subclass supplies only a record's text, while this
 * class builds a padded TextView per row, diffs submitted lists and hands the bound record to the
 * callbacks.
 */
package vg

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of a health list: one line per day with its value ([rowText]); a tap hands the row's
 * record to [onClick], a long press to [onLongClick].
 */
abstract class HealthRecordRowAdapter<T : Any>(
    private val onClick: (T) -> Unit,
    private val onLongClick: ((T) -> Unit)? = null
) : ListAdapter<T, HealthRecordRowAdapter.RowViewHolder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * Identity is plain equality, so a record whose fields change is diffed as one row removed and
     * one inserted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}) {

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    abstract fun rowText(item: T): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // This is 16dp in pixels; at a density of 3.0 it is 48px, giving 48px at the sides and
        // 24px at the top and bottom.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return RowViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
        })
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = rowText(item)
        holder.textView.setOnClickListener { onClick(item) }
        holder.textView.setOnLongClickListener {
            onLongClick?.invoke(item)
            // The long press is consumed only when a handler exists; otherwise it returns false
            // and falls through.
            onLongClick != null
        }
    }
}
