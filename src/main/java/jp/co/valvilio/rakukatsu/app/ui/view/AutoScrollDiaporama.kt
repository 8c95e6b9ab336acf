/*
 * Shows Banner images in a ViewPager that scrolls by itself, inflating its layout and starting a
 * DiaporamaAutoScroll job from XML attributes at construction. setImages then installs a
 * BannerPagerAdapter over the given banners and click listener, and it sets touch handling
 * specific to a single banner. getViewRect reports where the view sits on screen.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.BannerPagerAdapter
import widget.DiaporamaAutoScroll
import widget.TouchListeners

class AutoScrollDiaporama  constructor(
    context: Context, attributes: AttributeSet
) : ConstraintLayout(context, attributes) {

    lateinit var viewPager: ViewPager
    private var banners: List<Banner> = emptyList()

    companion object {
        const val START_INDEX = 0
    }

    init {
        val infService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val rootView = (infService as LayoutInflater).inflate(R.layout.auto_scroll_view_diaporama, this, true)
        viewPager = rootView.findViewById(R.id.autoScrollViewPagerDiaporama)!!

        context.theme
            .obtainStyledAttributes(attributes, R.styleable.ViewDiaporama, 0, 0).apply {
                // The ViewDiaporama indexes match the description banner: 0 toggles auto-scroll
                // (default true) and 1 is the interval (default 3000).
                val autoScroll = getBoolean(0, true)
                val interval = getInteger(1, 3000)
                // DiaporamaAutoScroll receives this view and runs as the withContext block on the
                // main dispatcher.
                GlobalScope.launch {
                    withContext(
                        Dispatchers.Main,
                        DiaporamaAutoScroll(autoScroll, interval.toLong(), this@AutoScrollDiaporama)
                    )
                }
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setImages(images: List<Banner>, listener: BannerPagerAdapter.BannerClickListener) {
        // The list is kept so its size can set the page limit and choose single-banner handling
        // below.
        this.banners = images
        viewPager.adapter = BannerPagerAdapter(images, viewPager, listener)
        // Lets the pager keep up to banners.size pages on each side of the current one, so 4
        // banners give a limit of 4.
        viewPager.offscreenPageLimit = this.banners.size
        // Smoothly moves to index START_INDEX + 1, which is page 1 rather than page 0.
        viewPager.setCurrentItem(START_INDEX + 1, true)

        // A single banner gets its own touch handling instead of paging
        if (this.banners.size == 1) {
            viewPager.setOnTouchListener(TouchListeners.singlePage)
        }
    }

    fun getViewRect(): Rect {
        val location = IntArray(2).apply {
            this@AutoScrollDiaporama.getLocationOnScreen(this)
        }
        // Left and top come from the on-screen location, and right and bottom add the current
        // width and height.
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }
}
