/*
 * Immutable snapshot of one barcode state. It is built from a server response or from a decoded
 * cache entry, and BarcodeStateStore writes it out.
 */
package app.barcode.session;

public class CachedBarcode {
    public final String barcodeNumber;
    public final long renewAfter;
    public final boolean pointsUsable;
    public final String appId;

    public CachedBarcode(
            String barcodeNumber, long renewAfter, boolean pointsUsable, String appId) {
        this.barcodeNumber = barcodeNumber;
        this.renewAfter = renewAfter;
        this.pointsUsable = pointsUsable;
        this.appId = appId;
    }
}
