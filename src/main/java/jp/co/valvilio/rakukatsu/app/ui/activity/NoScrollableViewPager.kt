package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 *  ViewPager whose item changes scroll smoothly only when [scrollOnChangedItem] is set
 */
class NoScrollableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /** whether changing the current item scrolls smoothly */
    var scrollOnChangedItem: Boolean = false

    /**
     * sets the current item of the viewpager
     *
     * @param item specify which position of the view to be selected
     * @param smoothScroll ignored; [scrollOnChangedItem] decides whether to scroll smoothly
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // The smoothScroll argument is discarded. With scrollOnChangedItem false by default, item
        // changes jump without animation.
        super.setCurrentItem(item, scrollOnChangedItem)
    }

    /** to set the current item */
    override fun setCurrentItem(item: Int) {
        // The one-argument form follows the same flag.
        super.setCurrentItem(item, scrollOnChangedItem)
    }
}
