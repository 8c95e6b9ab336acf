/*
 * Volley success callback for barcode-number requests: it passes each response, null included, to
 * the manager's static dispatch, which runs handleNumberInfo.
 */
package app.barcode.session;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

import com.android.volley.Response;

public class BarcodeNumberListener implements Response.Listener<OTBNumberInfo> {

    public final BarcodeManager barcodeManager;

    public BarcodeNumberListener(BarcodeManager barcodeManager) {
        this.barcodeManager = barcodeManager;
    }

    @Override
    public void onResponse(OTBNumberInfo numberInfo) {
        BarcodeManager.dispatchNumberInfo(barcodeManager, numberInfo);
    }
}
