/*
 * Builds one image view per banner when the pager asks for a page and removes it when the pager
 * lets the page go. The page object the pager tracks is the view itself, which isViewFromObject
 * compares by identity.
 */
package widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.model.ImageLoader
import jp.co.valvilio.rakukatsu.app.data.api.response.Banner

/** Pages of banner images; a tap on one is passed to [listener]. */
class BannerPagerAdapter(
    private val banners: List<Banner>,
    private val viewPager: ViewPager,
    private val listener: BannerClickListener
) : PagerAdapter() {

    fun interface BannerClickListener {
        fun onBannerClick(banner: Banner)
    }

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val imageView = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The banner's link doubles as the accessibility description.
            contentDescription = banner.link
            setOnClickListener { listener.onBannerClick(banner) }
        }
        ImageLoader.load(imageView, banner.image)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast holds because instantiateItem returns the view it added.
        container.removeView(item as View)
    }
}
