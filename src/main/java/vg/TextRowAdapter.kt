/*
 * Base for list sections of plain strings: it creates a padded, full-width TextView per row and
 * leaves the text and styling to the bind function given by the subclass or caller.
 */
package vg

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Rows of one text each, laid out by [bind]. */
open class TextRowAdapter(
    private val bind: (TextView, String) -> Unit
) : ListAdapter<String, TextRowAdapter.TextViewHolder>(DIFF_CALLBACK) {

    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder =
        TextViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        })

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) = bind(holder.textView, getItem(position))

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            // A string is its own identity, so equal strings count as the same item and an edited
            // text is diffed as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
