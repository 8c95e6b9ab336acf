/*
 * Abstract Parcelable holding two integer barcode delay settings; builder() starts an empty
 * Builder of AutoParcelGson_MOSConfigResponse.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Barcode configuration data.
 */
@AutoParcelGson
public abstract class MOSConfigResponse implements Parcelable {

    public abstract int getBarcodeDelayTimeSDK();
    public abstract int getBarcodeDelayPointsSDK();

    public static Builder builder() {
        return new AutoParcelGson_MOSConfigResponse.Builder();
    }

    /**
     * Create a builder pre-populated with this instance's properties
     */
    public Builder edit() {
        // Starting from this instance's values lets a caller change one delay setting and keep the
        // other unchanged.
        return new AutoParcelGson_MOSConfigResponse.Builder(this);
    }

    public abstract static class Builder {

        public abstract Builder barcodeDelayTimeSDK(int barcodeDelayTimeSDK);
        public abstract Builder barcodeDelayPointsSDK(int barcodeDelayPointsSDK);
        public abstract MOSConfigResponse build();
    }
}
