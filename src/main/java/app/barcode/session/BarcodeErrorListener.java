package app.barcode.session;

import app.barcode.ui.BarcodeFragment;

import q0.b.b.q;
import q0.b.b.v;

public class BarcodeErrorListener implements q.a {
    public final BarcodeManager barcodeManager;

    public BarcodeErrorListener(BarcodeManager barcodeManager) {
        this.barcodeManager = barcodeManager;
    }

    @Override
    public void a(v error) {
        // Requires the manager's listener to be a BarcodeFragment.DeviceListener. If the fragment
        // is gone, the error is dropped.
        BarcodeFragment barcodeFragment =
                ((BarcodeFragment.DeviceListener) barcodeManager.listener).fragment.get();
        if (barcodeFragment != null) {
            barcodeFragment.handleVolleyError(error);
        }
    }
}
