package util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [margin] at the sides of each item and [topMargin] above it. */
class RowMarginDecoration(
    private val margin: Int,
    private val topMargin: Int,
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(margin, topMargin, margin, 0)
    }
}
