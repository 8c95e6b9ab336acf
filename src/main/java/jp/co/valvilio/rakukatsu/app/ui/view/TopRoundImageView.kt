/*
 * Draws the image clipped to the shape of the top_radius mask drawable. onSizeChanged stores the
 * bounds that onDraw uses.
 */
package jp.co.valvilio.rakukatsu.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import jp.co.valvilio.senior.app.R

class TopRoundImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    var mMaskDrawable: Drawable?
    lateinit var mBounds: Rect
    var mBoundsF: RectF? = null
    var mMaskedPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas) {
        // A null mBoundsF makes the layer cover the whole canvas.
        val saveCount = canvas.saveLayer(mBoundsF, mCopyPaint)
        mMaskDrawable?.let {
            it.bounds = mBounds
            it.draw(canvas)
        }
        // This layer composites with SRC_ATOP, so image pixels survive only where the mask drawn
        // below has coverage; restoreToCount then pops both layers.
        canvas.saveLayer(mBoundsF, mMaskedPaint)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    var mCopyPaint = Paint()

    init {
        mMaskDrawable = ContextCompat.getDrawable(context, R.drawable.top_radius)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mBounds = Rect(0, 0, w, h)
        mBoundsF = RectF(mBounds)
    }
}
