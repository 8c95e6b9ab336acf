/*
 * Builds a row of image banners from pairs of image URL and link URL, and tracks and opens the
 * link when a banner is tapped. bindBanners clears old children, then wraps each image in a
 * CardView whose sizes go through getBreakpointPixelSize; clicks go to onBannerClick, which acts
 * only when a link is present.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.model.AnalyticsTracker
import extension.getBreakpointPixelSize
import extension.loadImageAttribute
import extension.openLink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

class InitContentBannerView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), KoinComponent {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    fun bindBanners(
        imageUrls: List<Pair<String?, String?>>,
        marginLeft: Int = DEFAULT_VALUE,
        marginTop: Int = DEFAULT_VALUE,
        marginBottom: Int = 10,
        elevation: Int = 0,
        radius: Int = DEFAULT_VALUE,
        analyticsEventName: String,
        analyticsBannerNameKey: String
    ) {
        // Clearing first lets bindBanners be called again without stacking duplicates; visibility
        // is only ever set to VISIBLE here, so a list with no usable image leaves the previous
        // visibility as it was.
        removeAllViews()
        // The return inside this inline forEach exits bindBanners itself, so every later pair is
        // skipped too.
        imageUrls.forEach {
            // Banners stop at the first entry without an image url
            if (it.first.isNullOrEmpty()) return

            visibility = View.VISIBLE
            val cardView = CardView(context)
            addView(cardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            cardView.layoutParams = (cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // marginLeft is used for both the left and right margins, giving equal side gaps.
                setMargins(cardView.context.getBreakpointPixelSize(marginLeft), cardView.context.getBreakpointPixelSize(marginTop), cardView.context.getBreakpointPixelSize(marginLeft), cardView.context.getBreakpointPixelSize(marginBottom))
            }
            cardView.cardElevation = cardView.context.getBreakpointPixelSize(elevation).toFloat()
            cardView.radius = cardView.context.getBreakpointPixelSize(radius).toFloat()

            val imageView = ImageView(cardView.context)
            cardView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.loadImageAttribute(it.first)

            imageView.setOnClickListener { _ ->
                onBannerClick(
                    linkUrl = it.second,
                    imageUrl = it.first,
                    analyticsEventName = analyticsEventName,
                    analyticsBannerNameKey = analyticsBannerNameKey,
                    imageView = imageView
                )
            }
        }
    }

    private fun onBannerClick(
        linkUrl: String?,
        imageUrl: String?,
        analyticsEventName: String,
        analyticsBannerNameKey: String,
        imageView: ImageView
    ) {
        if (!linkUrl.isNullOrBlank()) {
            // The value is the image file name without extension, so an imageUrl ending in
            // spring_sale.png yields spring_sale; imageUrl is non-empty here because bindBanners
            // stops before empty ones.
            analytics.track(analyticsEventName, mapOf(analyticsBannerNameKey to File(imageUrl).nameWithoutExtension))

            //open to Url
            imageView.context?.let { context ->
                val uri = Uri.parse(linkUrl)
                openLink(context, uri)
            }
        }
    }

    /**
     * Resolved lazily from Koin, so the lookup happens only on the first tap that has a link.
     */
    private val analytics: AnalyticsTracker by inject()
}
