/*
 * Volley error callback for barcode-number requests: it hands the error to the barcode fragment
 * reached through the manager's listener, and does nothing if that fragment is already gone.
 */
package app.barcode.session;

import app.barcode.ui.BarcodeFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BarcodeErrorListener implements Response.ErrorListener {
    public final BarcodeManager barcodeManager;

    public BarcodeErrorListener(BarcodeManager barcodeManager) {
        this.barcodeManager = barcodeManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BarcodeFragment barcodeFragment =
                ((BarcodeFragment.DeviceListener) barcodeManager.listener).fragment.get();
        if (barcodeFragment != null) {
            barcodeFragment.handleVolleyError(error);
        }
    }
}
