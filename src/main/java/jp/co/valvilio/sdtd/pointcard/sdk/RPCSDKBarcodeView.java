/*
 * Draws a CODE_128 barcode for the number set through setNumber, encoding it with ZXing's
 * BarcodeEncoder into a bitmap the size of the view on each draw.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * View that draws a CODE_128 barcode for a number.
 */
public class RPCSDKBarcodeView extends View {

    public String barcodeNumber;

    public RPCSDKBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Show the barcode.
        String text = barcodeNumber;
        // With no number set, nothing is drawn.
        if (text == null) { return; }
        int width = getWidth();
        int height = getHeight();

        Bitmap bitmap = null;
        try {
            // If encoding throws, the error is logged and the view stays blank for this draw.
            bitmap = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            Log.e("RPC-barcode", e.getMessage());
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

    }

    public void setNumber(String num) {
        barcodeNumber = num;
        // invalidate redraws with the new number; requestLayout lets the parent measure again.
        invalidate();
        requestLayout();
    }
}
