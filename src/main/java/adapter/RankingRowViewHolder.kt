/*
 * Holds a single full-width TextView that the ranking adapters fill with one line each. Each bind
 * sets the text, the weight and the click handler together.
 */
package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A ranking row: one line of text, in bold for the user's own row. */
open class RankingRowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun bind(text: String, self: Boolean, onClick: (() -> Unit)?) {
        textView.text = text
        textView.setTypeface(null, if (self) Typeface.BOLD else Typeface.NORMAL)
        // A null handler clears the listener, so a recycled row keeps no click action from the row
        // it showed before.
        textView.setOnClickListener(onClick?.let { { _: android.view.View -> it() } })
    }

    companion object {
        fun newTextView(parent: ViewGroup): TextView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 12 dp to pixels, so a density of 2.0 gives 24 px of padding on each side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            textSize = 18f
        }
    }
}
