/*
 * Feeds a looping image carousel to a ViewPager and keeps a TabLayout in step with it. Real image
 * i is shown on page i+1, and one extra page at each end copies the far image. The page-change
 * listener jumps off those copies when scrolling stops and selects tabs as the swipe passes
 * halfway. The page that shows the first image can also show a QR code and a coupon label.
 */
package app.belvetix.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.ResourceIds
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import jp.co.valvilio.senior.app.R
import jp.shts.android.library.TriangleLabelView
import timber.log.Timber

/**
 * imageUrls must not be empty, because with no urls instantiateItem would read imageUrls[0] out of
 * range.
 */
class PromoImageAdapter(

    private val imageUrls: List<String>,
    viewPager: ViewPager,
    tabLayout: TabLayout,
    private val qrCodeData: String?
) : PagerAdapter() {

    init {
        viewPager.addOnPageChangeListener(PageChangeListener(viewPager, tabLayout))
    }

    private class PageChangeListener(private val viewPager: ViewPager, private val tabLayout: TabLayout) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Page 0 repeats the last image and page pageCount-1 repeats the first. When scrolling
            // stops on an extra page, the pager jumps to the real page without animation.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                viewPager.adapter?.let { adapter ->
                    val pageCount = adapter.count
                    when (viewPager.currentItem) {
                        0 -> viewPager.setCurrentItem(pageCount - 2, false)
                        pageCount - 1 -> viewPager.setCurrentItem(1, false)
                        else -> Unit
                    }
                }
            }
        }

        /**
         * Remembers which side of the halfway mark the last scroll event was on, so a tab is
         * selected only when that side changes. It starts as null so the first event always
         * selects a tab.
         */
        private var lastFlip: Boolean? = null
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (positionOffset >= 0.5f) {
                if (lastFlip == null || lastFlip == false) {
                    lastFlip = true
                    // Past halfway, page position+1 is the main one, and it maps to tab position.
                    // Example: position equal to tabCount is the copy of the first image, so tab 0
                    // is selected.
                    tabLayout.getTabAt(if (position > tabLayout.tabCount - 1) 0 else position)?.select()
                }
            } else {
                if (lastFlip == null || lastFlip == true) {
                    lastFlip = false
                    // Before halfway, page position is the main one, and it maps to tab
                    // position-1. Page 0 is the copy of the last image, so it maps to the last
                    // tab.
                    tabLayout.getTabAt(if (position - 1 < 0) tabLayout.tabCount - 1 else position - 1)?.select()
                }
            }
        }

        override fun onPageSelected(position: Int) {
        }

    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed
     * showCouponLabel shows on pages already created.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example with 3 urls, so count is 5: position 4 gives pos 0; position 0 gives pos 3, then
        // 2; position 2 gives pos 1.
        var pos = position
        if (pos == count - 1) pos = 0
        else {
            if (pos == 0) pos = imageUrls.size
            pos--
        }

        val imageUrl = imageUrls[pos]
        val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.diaporama_item, container, false) as ViewGroup
        Glide.with(container.context)
                .load(imageUrl)
                .into(view.findViewById<ImageView>(ResourceIds.imageDiaporama)!!)
        container.addView(view)

        // Add QR code if exists
        if (0 == pos) {
            // Runs for the first image only, which appears both on page 1 and on the last copy
            // page. If encoding fails, the error is logged and the QR view's visibility is left
            // unchanged.
            qrCodeData?.run {
                try {
                    val bitmap = BarcodeEncoder().encodeBitmap(qrCodeData, BarcodeFormat.QR_CODE, 650, 650)
                    val qrCodeImageView =
                        view.findViewById<ImageView>(R.id.QRCode)!!
                    qrCodeImageView.background =
                        BitmapDrawable(view.context.resources, bitmap)
                    qrCodeImageView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    Timber.d("[generate QrCode error] description: ${e.message}")
                }
            }
        }

        // show coupon label after qr code
        val tabLabelView = view.findViewById<TriangleLabelView>(ResourceIds.couponLabel)!!
        // Read when the page is built, so a later change needs notifyDataSetChanged to reach
        // existing pages.
        tabLabelView.visibility = if (showCouponLabel) View.VISIBLE else View.GONE

        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * Adds the two copy pages, one at each end.
     */
    override fun getCount(): Int = imageUrls.size+2

    var showCouponLabel: Boolean = false

}
