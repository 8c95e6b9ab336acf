/*
 * Runs registered impression checks when a touch on this ScrollView ends. addImpressionTracker
 * wraps a visibility test for one view in an ImpressionCallback and stores it; onTouchEvent calls
 * onScrollStopped on every stored listener at ACTION_UP or ACTION_CANCEL, before normal scroll
 * handling.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import common.visibleScreenRect
import impression.ImpressionCallback

/**
 * ScrollView that notifies its listeners when a touch gesture ends (up or cancel)
 */
class StopDetectScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0) {

    interface ScrollStopListener {
        fun onScrollStopped()
    }

    val impressionListeners = arrayListOf<ScrollStopListener>()

    fun addImpressionTracker(view: View, fragment: Fragment, onImpress: () -> Unit) {
        val listener = {
            val isDraw = view.visibility == View.VISIBLE
            val isShown = if (isDraw) {
                val local = IntArray(2)
                view.getLocationOnScreen(local)
                val rect = Rect(
                    local[0], local[1], local[0] + view.width, local[1] + view.height
                )
                // Example: a 300x200 view at screen position (0, 500) counts as shown only if its
                // centre (150, 600) lies inside the fragment's visible rect; a zero-size view
                // never counts.
                if (rect.left == rect.right || rect.top == rect.bottom) {
                    false
                } else {
                    val screen = fragment.visibleScreenRect()
                    screen.contains(rect.centerX(), rect.centerY())
                }
            } else false
            if (isShown) onImpress()
            Unit
        }

        impressionListeners += ImpressionCallback(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // A fling that continues after the finger lifts triggers no further check.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> impressionListeners.forEach { it.onScrollStopped() }
        }
        return super.onTouchEvent(ev)
    }
}
