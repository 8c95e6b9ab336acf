/*
 * Makes a ViewPager take the height of its tallest page when the parent leaves the height open.
 * Under AT_MOST or UNSPECIFIED it measures once normally, then measures each page's banner
 * container with an unspecified height, and finally measures again with the tallest result as an
 * EXACTLY spec.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.senior.app.R

/**
 * Custom wrap content view pager
 */
class CustomViewPagerWrapContent : ViewPager {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightSpec = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var maxHeight = 0
            for (index in 0 until childCount) {
                // Every page must contain this container, or the !! throws during measure.
                val view = getChildAt(index)
                    .findViewById<ConstraintLayout>(R.id.container_auto_scroll_description_banner)!!
                view.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val height = view.measuredHeight
                if (height > maxHeight) {
                    maxHeight = height
                }
            }
            // Example: containers measuring 120 px and 180 px give an EXACTLY spec of 180 px; with
            // no children the height becomes 0.
            finalHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, finalHeightSpec)
    }
}
