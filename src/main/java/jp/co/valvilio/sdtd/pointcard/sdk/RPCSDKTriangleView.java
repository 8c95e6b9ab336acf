/*
 * Fills a white triangle across the whole view, pointing down or up according to direction, which
 * comes from the rpcsdk_direction attribute or is 0 for views created in code.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.barcode.ui.StyleableRes;

/**
 * Simple triangle view
 */

public class RPCSDKTriangleView extends View {
    /** Direction of the triangle: 0 points down, any other value points up. */
    public final int direction;
    public final Paint paint;

    public RPCSDKTriangleView(Context context) {
        super(context);
        direction = 0;
        paint = new Paint();
        // 0xFFFFFFFF is opaque white in ARGB.
        paint.setColor(0xFFFFFFFF);
    }

    public RPCSDKTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get the attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableRes.RPCSDKTriangleView,
                0, 0);

        try {
            // A missing attribute gives 0, a downward triangle; recycle in finally returns the
            // TypedArray even if reading fails.
            direction = a.getInteger(StyleableRes.RPCSDKTriangleView_rpcsdk_direction, 0);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw a simple triangle path.
        int w = getWidth();
        int h = getHeight();
        Path path = new Path();
        // Down: a new path starts at (0,0), so the edges run to the bottom middle, the top right
        // and back; up runs from the bottom left to the top middle, bottom right and back.
        // Example: w = 21, h = 10 puts the down apex at (10, 10), as w/2 is integer division.
        if (direction == 0) {
            path.lineTo(w/2, h);
            path.lineTo(w, 0);
            path.lineTo(0, 0);
        } else {
            path.moveTo(0, h);
            path.lineTo(w/2, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
