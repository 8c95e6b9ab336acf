/*
 * Carries two integer settings read from JSON by Gson, a barcode delay time and a barcode delay
 * points value, and sends them across Android Parcels. Neither value is range-checked or nullable,
 * so any int is accepted, including 0 or a negative. The builder requires both setters to be
 * called before build constructs the object. writeToParcel and the Parcel constructor must keep
 * the same two-value order.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_MOSConfigResponse extends MOSConfigResponse {

    public static final ClassLoader CL = AutoParcelGson_MOSConfigResponse.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcelGson_MOSConfigResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_MOSConfigResponse>() {
        @Override
        public AutoParcelGson_MOSConfigResponse createFromParcel(Parcel in) {
            return new AutoParcelGson_MOSConfigResponse(in);
        }

        @Override
        public AutoParcelGson_MOSConfigResponse[] newArray(int size) {
            return new AutoParcelGson_MOSConfigResponse[size];
        }
    };
    /**
     * The JSON keys match the field names exactly, so Gson reads barcodeDelayTimeSDK and
     * barcodeDelayPointsSDK as written.
     */
    @SerializedName("barcodeDelayTimeSDK")
    public final int barcodeDelayTimeSDK;
    @SerializedName("barcodeDelayPointsSDK")
    public final int barcodeDelayPointsSDK;

    private AutoParcelGson_MOSConfigResponse(
            int barcodeDelayTimeSDK,
            int barcodeDelayPointsSDK) {
        this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
        this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
    }

    @Override
    public int getBarcodeDelayTimeSDK() {
        return barcodeDelayTimeSDK;
    }

    @Override
    public int getBarcodeDelayPointsSDK() {
        return barcodeDelayPointsSDK;
    }

    @Override
    public String toString() {
        return "MOSConfigResponse{"
                + "barcodeDelayTimeSDK=" + barcodeDelayTimeSDK
                + ", barcodeDelayPointsSDK=" + barcodeDelayPointsSDK
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MOSConfigResponse) {
            MOSConfigResponse that = (MOSConfigResponse) o;
            // Both ints must match through the other object's getters, so any MOSConfigResponse
            // subclass with the same values compares equal.
            return (this.barcodeDelayTimeSDK == that.getBarcodeDelayTimeSDK())
                    && (this.barcodeDelayPointsSDK == that.getBarcodeDelayPointsSDK());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For time 0 and points 0, XOR with 0 changes nothing, so the hash is 1000003 * 1000003 =
        // 1000006000009 wrapped to int, which is -721379959.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= barcodeDelayTimeSDK;
        h$ *= 1000003;
        h$ ^= barcodeDelayPointsSDK;
        return h$;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as two boxed Integers; the Parcel constructor reads them back as time, then
        // points.
        dest.writeValue(barcodeDelayTimeSDK);
        dest.writeValue(barcodeDelayPointsSDK);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private AutoParcelGson_MOSConfigResponse(Parcel in) {
        // The read order must match writeToParcel; because both values are Integers, swapping the
        // reads would silently swap the two settings rather than fail a cast.
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    public static final class Builder extends MOSConfigResponse.Builder {
        /**
         * Bit 0 stands for the delay time and bit 1 for the delay points; build checks both.
         */
        public final BitSet set$ = new BitSet();
        public int barcodeDelayTimeSDK;
        public int barcodeDelayPointsSDK;

        public Builder() {
        }

        public Builder(MOSConfigResponse source) {
            barcodeDelayTimeSDK(source.getBarcodeDelayTimeSDK());
            barcodeDelayPointsSDK(source.getBarcodeDelayPointsSDK());
        }

        @Override
        public MOSConfigResponse.Builder barcodeDelayTimeSDK(int barcodeDelayTimeSDK) {
            this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
            set$.set(0);
            return this;
        }

        @Override
        public MOSConfigResponse.Builder barcodeDelayPointsSDK(int barcodeDelayPointsSDK) {
            this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
            set$.set(1);
            return this;
        }

        @Override
        public MOSConfigResponse build() {
            // If only barcodeDelayTimeSDK was set, bit 1 is clear and the exception message is
            // "Missing required properties: barcodeDelayPointsSDK".
            if (set$.cardinality() < 2) {
                String[] propertyNames = {"barcodeDelayTimeSDK",
                        "barcodeDelayPointsSDK"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_MOSConfigResponse(
                    this.barcodeDelayTimeSDK,
                    this.barcodeDelayPointsSDK);
        }
    }
}
