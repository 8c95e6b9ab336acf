package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * Expandable height grid view
 */
class ExpandableHeightGridView : GridView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0)

    var expanded = false

    // When expanded, measures with a large AT_MOST height so all rows are laid out
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (expanded) {
            val expandSpec = //height of the expanded view
                MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 7, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)
            val params = layoutParams
            // Storing the measured height in the layout params fixes the grid at its full height
            // in later layout passes.
            params.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
