package app.barcode.session;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

import q0.b.b.q;

/**
 * Forwards number responses to the manager, which also handles the non-SUCCESS results they carry.
 */
public class BarcodeNumberListener implements q.b<OTBNumberInfo> {

    public final BarcodeManager barcodeManager;

    public BarcodeNumberListener(BarcodeManager barcodeManager) {
        this.barcodeManager = barcodeManager;
    }

    @Override
    public void a(OTBNumberInfo numberInfo) {
        BarcodeManager.dispatchNumberInfo(barcodeManager, numberInfo);
    }
}
