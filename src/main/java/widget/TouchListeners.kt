package widget

import android.annotation.SuppressLint
import android.view.View

/** Touch handling of the banner pagers. */
object TouchListeners {

    /** A pager with one page does not swipe: it lets taps through and keeps the moves. */
    @SuppressLint("ClickableViewAccessibility")
    val singlePage = View.OnTouchListener { _, event -> event.actionMasked == android.view.MotionEvent.ACTION_MOVE }
}
