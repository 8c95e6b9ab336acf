/*
 * Spaces RecyclerView items and can draw a drawable divider under each one. getItemOffsets
 * reserves the margins, and onDraw paints the divider along the bottom edge of each child's
 * decorated bounds.
 */
package app.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class MarginDividerDecoration(
    private val topMargin: Int,
    private val sideMargin: Int,
    @DrawableRes private val drawableResId: Int? = null,
    private val context: Context,
    private val inset: Int? = null
) :
    RecyclerView.ItemDecoration() {
    /**
     * This is null when no drawable resource is given, and onDraw then draws nothing.
     */
    private val divider = drawableResId?.let { ContextCompat.getDrawable(context, it) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Only adapter position 0 gets space on top. Every item gets topMargin below it, so the
        // gap between items is one topMargin, not two.
        if (itemPosition == 0) {
            outRect.top = topMargin
        }

        outRect.right = sideMargin
        outRect.left = sideMargin
        outRect.bottom = topMargin
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val rect = Rect()
        for (index in 0 until parent.childCount) {
            val child: View = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, rect)
            // Adding translationY keeps the divider moving with the item while it animates.
            val bottom: Int = rect.bottom + child.translationY.roundToInt()
            // The divider extends upward from the bottom edge by its intrinsic height. For
            // example, bottom 300 and height 2 give top 298.
            val top: Int = bottom - (divider?.intrinsicHeight ?: 0)
            // inset trims both horizontal ends. When it is null, the divider spans from 0 to
            // parent.right.
            divider?.setBounds(0 + (inset ?: 0), top, parent.right - (inset ?: 0), bottom)
            divider?.draw(c)
        }
    }
}
