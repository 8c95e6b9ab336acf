/*
 * Serves the QR-code screen: id 0 finishes the activity. Id 1, when the session is logged in,
 * renders a 250 by 250 QR code of a small JSON object holding the stored secret into the QrCode
 * image view. ZXing encodes the text, and its bit matrix is copied pixel by pixel into an ARGB
 * bitmap. When logged out nothing is drawn, and encoding failures are logged through Timber
 * instead of being thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.model.SecureStorage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import jp.co.valvilio.rakukatsu.app.ui.activity.QrCodeActivity;
import jp.co.valvilio.senior.app.R;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class QrCodeObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public QrCodeObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) obj;
                if (((QrCodeActivity) this.target).getSession().isLoggedIn()) {
                    SecureStorage value = ((QrCodeActivity) this.target).getQrAnalyticsHelper();
                    String secret = value.getSecret();
                    try {
                        // The secret becomes the userId value, and this text is what the QR code
                        // encodes.
                        String content = "{\"userId\": \"" + secret + "\" }";
                        BarcodeFormat format = BarcodeFormat.QR_CODE;
                        BitMatrix matrix;
                        try {
                            // 250 by 250 is the requested size and null means no encode hints; the
                            // real size is read back from the matrix below.
                            matrix = new MultiFormatWriter().encode(content, format, 250, 250, null);
                        } catch (WriterException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new WriterException(e);
                        }
                        int width = matrix.getWidth();
                        int height = matrix.getHeight();
                        // The buffer is row-major, with pixel (x, y) at y * width + x; in a
                        // 250-wide matrix, (3, 2) lands at index 503.
                        int[] iArr = new int[width * height];
                        for (int i2 = 0; i2 < height; i2++) {
                            int i3 = i2 * width;
                            for (int i4 = 0; i4 < width; i4++) {
                                // -16777216 is 0xFF000000, opaque black for set modules, and -1 is
                                // 0xFFFFFFFF, opaque white.
                                iArr[i3 + i4] = matrix.get(i4, i2) ? -16777216 : -1;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Offset 0 and stride width match the row-major layout of the array.
                        bitmap.setPixels(iArr, 0, width, 0, 0, width, height);
                        ((ImageView) ((QrCodeActivity) this.target).findViewById(R.id.QrCode)).setImageBitmap(bitmap);
                        return;
                    } catch (Exception e) {
                        timber.log.Timber.e("[generate QrCode error] description: " + e.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            } else {
                throw null;
            }
        } else {
            // Id 0 just closes the screen.
            Unit unit2 = (Unit) obj;
            ((QrCodeActivity) this.target).finish();
        }
    }
}
