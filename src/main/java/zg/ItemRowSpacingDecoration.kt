/*
 * Gives every row of a RecyclerView the same fixed top and bottom offsets; the context is not
 * used.
 */
package zg

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space above and below each row of a list. */
class ItemRowSpacingDecoration(
    private val topSpacing: Int,
    private val bottomSpacing: Int,
    @Suppress("UNUSED_PARAMETER") context: Context
) : RecyclerView.ItemDecoration() {
    /**
     * Neighbouring rows add their offsets together: a top of 8 and a bottom of 4 leave 12 between
     * rows.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
