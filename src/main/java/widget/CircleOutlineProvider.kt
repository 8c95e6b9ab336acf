package widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as the circle that fits its bounds, so clipToOutline makes it round. */
class CircleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
