/*
 * Reports when the last child's bottom comes into view, and once whether the content is taller
 * than the view. Both the scroll and draw checks read the last child, so a child must be present.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollToBottomView constructor(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs, 0) {

    private var onScrollToBottom: ((ScrollToBottomView) -> Unit)? = null
    private var onDetectedScrollableByChildrenHeight: ((ScrollToBottomView) -> Unit)? = null

    private var hasCheckedInitialHeight = false

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (onScrollToBottom == null) return

        val childHeight = getChildAt(childCount - 1).bottom
        // Example: child bottom 2000, height 800, scrollY 1200 gives 0, so the listener fires, and
        // it fires again on each further scroll event at the bottom.
        if (childHeight - (height + scrollY) <= 0) {
            onScrollToBottom!!.invoke(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onScrollToBottom?.let {
            val child = getChildAt(childCount - 1)
            // Content that fits cannot scroll, so it counts as at the bottom on every draw.
            if (child.height <= height) {
                it.invoke(this)
            }
        }

        // Runs on the first draw only, so that listener must be set beforehand.
        if(!hasCheckedInitialHeight){
            hasCheckedInitialHeight = true
            val child = getChildAt(childCount - 1)
            if (child.height > height) {
                onDetectedScrollableByChildrenHeight?.invoke(this)
            }
        }
    }

    fun setOnDetectedScrollableByChildrenHeightListener(listener: (ScrollToBottomView) -> Unit) {
        onDetectedScrollableByChildrenHeight = listener
    }

    fun setOnScrollToBottomListener(onScrollToBottom: (ScrollToBottomView) -> Unit) {
        this.onScrollToBottom = onScrollToBottom
    }
}
