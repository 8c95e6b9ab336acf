package ext

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to [position]; a negative position leaves it where it is. */
fun RecyclerView.onScroll(position: Int) {
    if (position >= 0) scrollToPosition(position)
}
