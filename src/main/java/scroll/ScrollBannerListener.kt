package scroll

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Hides [banner] while the list scrolls down and shows it again when it scrolls back up. */
class ScrollBannerListener(private val banner: ImageView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) banner.visibility = View.GONE
        else if (dy < 0) banner.visibility = View.VISIBLE
    }
}
