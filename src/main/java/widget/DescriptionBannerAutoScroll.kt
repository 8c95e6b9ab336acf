package widget

import jp.co.valvilio.rakukatsu.app.ui.view.AutoScrollDescriptionBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Turns the description banner's pages every [interval] ms while [autoScroll] is on; it stops once
 * the view has left its window.
 */
class DescriptionBannerAutoScroll(
    private val autoScroll: Boolean,
    private val interval: Long,
    private val view: AutoScrollDescriptionBanner
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!autoScroll) return
        while (true) {
            delay(interval)
            if (!view.isAttachedToWindow) return
            val count = view.viewPager.adapter?.count ?: 0
            if (count > 1) view.viewPager.setCurrentItem((view.viewPager.currentItem + 1) % count, true)
        }
    }
}
