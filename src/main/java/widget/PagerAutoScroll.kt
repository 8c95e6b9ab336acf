package widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Turns the pages of [pager] every [interval] ms while [autoScroll] is on; it stops once [view] has
 * left its window.
 */
open class PagerAutoScroll(
    private val autoScroll: Boolean,
    private val interval: Long,
    private val view: View,
    private val pager: () -> ViewPager
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!autoScroll) return
        while (true) {
            delay(interval)
            if (!view.isAttachedToWindow) return
            val viewPager = pager()
            val count = viewPager.adapter?.count ?: 0
            if (count > 1) viewPager.setCurrentItem((viewPager.currentItem + 1) % count, true)
        }
    }
}
