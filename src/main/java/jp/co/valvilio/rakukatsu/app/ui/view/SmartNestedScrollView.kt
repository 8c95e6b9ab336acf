/*
 * A NestedScrollView that measures any child containing a RecyclerView with its own rule and
 * leaves other children to the default measuring.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

open class SmartNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null for a
     * null view or a subtree without one.
     */
    fun findRecyclerView(view: View?): RecyclerView? = when {
        view is RecyclerView -> view
        view is ViewGroup -> (0..(view.childCount - 1)).firstNotNullOfOrNull { i ->
            findRecyclerView(view.getChildAt(i))
        }

        else -> null
    }

    /**
     * For a child with a RecyclerView anywhere inside it, the height spec is AT_MOST the child's
     * top plus bottom margins, so margins of 8 and 16 give AT_MOST 24. widthUsed and heightUsed
     * are ignored in this case. The cast requires MarginLayoutParams.
     */
    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) = if (findRecyclerView(child) != null) {
        (child?.layoutParams as MarginLayoutParams).let { lp ->
            child!!.measure(
                parentWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.AT_MOST),
            )
        }
    } else {
        super.measureChildWithMargins(
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed,
        )
    }
}
