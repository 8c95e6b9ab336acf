package common

import android.graphics.Rect
import androidx.fragment.app.Fragment

/** The part of this fragment's view that is on screen, in screen coordinates (empty without a view). */
fun Fragment.visibleScreenRect(): Rect {
    val view = view ?: return Rect()
    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) return Rect()
    // The global rect is in window coordinates; the window's root gives the offset to the screen.
    val rootLocation = IntArray(2)
    view.rootView.getLocationOnScreen(rootLocation)
    rect.offset(rootLocation[0], rootLocation[1])
    return rect
}
