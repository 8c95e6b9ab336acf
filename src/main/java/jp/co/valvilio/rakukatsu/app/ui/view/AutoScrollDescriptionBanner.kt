/*
 * Hosts a ViewPager for description banners by inflating its own layout into this
 * ConstraintLayout, then starts an auto-scroll job configured from XML attributes. After
 * construction, callers reach the pager through viewPager, and getViewRect gives the view's bounds
 * on screen.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.rakukatsu.app.data.api.response.DescriptionBanner
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.DescriptionBannerAutoScroll

class AutoScrollDescriptionBanner  constructor(
    context: Context, attributes: AttributeSet
) : ConstraintLayout(context, attributes) {

    lateinit var viewPager: ViewPager
    private var banners: List<DescriptionBanner> = emptyList()

    companion object {
        const val START_INDEX = 0
    }

    init {
        val infService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val rootView = (infService as LayoutInflater).inflate(
            R.layout.auto_scroll_description_banner,
            this,
            true
        )
        // The !! means a layout without the autoScrollDescriptionBanner id fails right here with a
        // NullPointerException.
        viewPager = rootView.findViewById(R.id.autoScrollDescriptionBanner)!!

        context.theme
            .obtainStyledAttributes(attributes, R.styleable.ViewDiaporama, 0, 0).apply {
                // Attributes are read by position in the ViewDiaporama styleable: index 0 turns
                // auto-scroll on or off and defaults to true, and index 1 is the interval, which
                // defaults to 3000.
                val autoScroll = getBoolean(0, true)
                val interval = getInteger(1, 3000)
                // DescriptionBannerAutoScroll, given this view, runs as the withContext block on
                // the main dispatcher.
                GlobalScope.launch {
                    withContext(
                        Dispatchers.Main,
                        DescriptionBannerAutoScroll(autoScroll, interval.toLong(), this@AutoScrollDescriptionBanner)
                    )
                }
            }
    }

    fun getViewRect(): Rect {
        val location = IntArray(2).apply {
            this@AutoScrollDescriptionBanner.getLocationOnScreen(this)
        }
        // Screen coordinates plus current size: a view at (10, 200) measuring 300 by 100 gives
        // Rect(10, 200, 310, 300).
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }
}
