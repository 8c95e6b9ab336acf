/*
 * Measures a ViewPager so that, when its height is not fixed, it becomes exactly as tall as the
 * tallest adImage in the pages it currently holds.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.senior.app.R

class CustomViewPagerSetWrapContent  constructor(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec: Int = heightMeasureSpec
        // Without an exact height, use the tallest ad image among the pages
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST || View.MeasureSpec.getMode(
                heightMeasureSpec
            ) == View.MeasureSpec.UNSPECIFIED
        ) {
            // This first pass lets ViewPager measure normally, so the children looped over below
            // are the pages it holds now.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var h = 0
            for (i in 0 until this.childCount) {
                val child = this.getChildAt(i)
                // Every page must contain an adImage view, or the !! throws.
                val imageView = child.findViewById<ImageView>(R.id.adImage)!!

                imageView.let {
                    it.measure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    val ivHeight = it.measuredHeight
                    if (ivHeight > h) h = ivHeight
                }
            }
            // Pages whose images measure 120 and 180 give an exact height of 180, and with no
            // pages h stays 0.
            measureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }

        // An EXACTLY height spec passes through unchanged, and other specs are replaced by the
        // computed height.
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

}
