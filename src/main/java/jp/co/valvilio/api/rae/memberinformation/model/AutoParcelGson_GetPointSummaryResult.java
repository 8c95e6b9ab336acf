/*
 * Holds an immutable wrapper around one PointSummary, which Gson fills from the JSON key data and
 * Android can carry in a Parcel. Instances come from the nested Builder or, through CREATOR, from
 * a Parcel, and both paths refuse a null summary. equals and hashCode delegate entirely to the
 * wrapped summary.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetPointSummaryResult extends GetPointSummaryResult {

    /**
     * Equality and hashing rest on PointSummary's own equals and hashCode.
     */
    @SerializedName("data")
    public final PointSummary pointSummary;

    @Override
    public PointSummary getPointSummary() {
        return pointSummary;
    }

    @Override
    public String toString() {
        return "GetPointSummaryResult{"
                + "pointSummary=" + pointSummary
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointSummaryResult) {
            GetPointSummaryResult that = (GetPointSummaryResult) o;
            return (this.pointSummary.equals(that.getPointSummary()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.pointSummary.hashCode();
        return h;
    }
    public static final ClassLoader classLoader = AutoParcelGson_GetPointSummaryResult.class.getClassLoader();

    /**
     * Builder.build calls this constructor; it takes the value directly instead of reading it from
     * a Parcel.
     */
    private AutoParcelGson_GetPointSummaryResult(PointSummary pointSummary) {
        if (pointSummary == null) {
            throw new NullPointerException("Null pointSummary");
        }
        this.pointSummary = pointSummary;
    }

    private AutoParcelGson_GetPointSummaryResult(Parcel in) {
        // The ClassLoader lets readValue resolve the PointSummary class that was stored in the
        // Parcel.
        PointSummary pointSummary = (PointSummary) in.readValue(classLoader);
        if (pointSummary == null) {
            throw new NullPointerException("Null pointSummary");
        }
        this.pointSummary = pointSummary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pointSummary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetPointSummaryResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetPointSummaryResult>() {
        @Override
        public AutoParcelGson_GetPointSummaryResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointSummaryResult(in);
        }

        @Override
        public AutoParcelGson_GetPointSummaryResult[] newArray(int size) {
            return new AutoParcelGson_GetPointSummaryResult[size];
        }
    };

    public static final class Builder extends GetPointSummaryResult.Builder {
        /**
         * This stays null until pointSummary(...) is called, and calling build() before that
         * throws NullPointerException from the constructor.
         */
        private PointSummary pointSummary;

        public Builder() {
            new BitSet();
        }

        @Override
        public GetPointSummaryResult.Builder pointSummary(PointSummary pointSummary) {
            this.pointSummary = pointSummary;
            return this;
        }

        @Override
        public GetPointSummaryResult build() {
            // Each call creates a new instance from the current value, so one Builder can produce
            // several results.
            return new AutoParcelGson_GetPointSummaryResult(pointSummary);
        }

    }

}
