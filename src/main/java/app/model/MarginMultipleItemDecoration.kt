/*
 * Spaces RecyclerView items laid out in spanCount columns and can draw a drawable divider under
 * each one. getItemOffsets gives the first row topMargin above it and every item topMargin below
 * it. It also splits the horizontal spacing according to each item's column. onDraw paints the
 * divider along each child's decorated bottom edge.
 */
package app.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.roundToInt

class MarginMultipleItemDecoration(
    private val topMargin: Int,
    private val spacing: Int,
    private val spanCount: Int = 2,
    @DrawableRes private val drawableResId: Int? = null,
    private val context: Context,
    private val inset: Int? = null
) :
    RecyclerView.ItemDecoration() {
    private val divider = drawableResId?.let { ContextCompat.getDrawable(context, it) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Positions 0 through spanCount-1 count as the first row, taking each item to fill one
        // span.
        if (itemPosition < spanCount) {
            outRect.top = topMargin
        }

        when {
            (itemPosition % spanCount) == 0 -> {
                outRect.left = spacing
                outRect.right = spacing / 2
                Timber.d("MarginMultipleItemDecoration start %d", itemPosition)
            }
            (itemPosition % spanCount) == (spanCount - 1) -> {
                outRect.left = spacing / 2
                outRect.right = spacing
                Timber.d("MarginMultipleItemDecoration end %d", itemPosition)
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                Timber.d("MarginMultipleItemDecoration normal %d", itemPosition)
            }
        }
        Timber.d("MarginMultipleItemDecoration")

        outRect.bottom = topMargin
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val rect = Rect()
        for (index in 0 until parent.childCount) {
            val child: View = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, rect)
            // Drawing works as in MarginDividerDecoration: translationY follows animated items,
            // and inset trims both ends.
            val bottom: Int = rect.bottom + child.translationY.roundToInt()
            val top: Int = bottom - (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(0 + (inset ?: 0), top, parent.right - (inset ?: 0), bottom)
            divider?.draw(c)
        }
    }
}
