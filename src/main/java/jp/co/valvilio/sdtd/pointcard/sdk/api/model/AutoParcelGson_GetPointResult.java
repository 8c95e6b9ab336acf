/*
 * Holds a point balance as six ints: fixed, pending, future and limited-time counts, a rank and a
 * cash amount. Gson fills it from JSON whose keys differ from the field names, as the
 * SerializedName annotations show, and the value can also be sent across Android Parcels. Because
 * every value is a primitive, nothing is null-checked, and equals and hashCode compare the ints
 * directly. The builder records each set property in a BitSet, and build refuses to construct the
 * object until all six are given.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

public final class AutoParcelGson_GetPointResult extends GetPointResult {

    public static final ClassLoader CL = AutoParcelGson_GetPointResult.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointResult(in);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };
    /**
     * The JSON key "fixedPoint" (singular) lands in fixedPoints. Gson reads the annotation, so
     * renaming the field keeps the mapping, but changing the key string changes which JSON member
     * is read.
     */
    @SerializedName("fixedPoint")
    public final int fixedPoints;
    /**
     * Read from the JSON key "temporaryPoint"; its getter is deprecated, but the value still takes
     * part in equals, hashCode and the Parcel.
     */
    @SerializedName("temporaryPoint")
    public final int pendingPoints;
    @SerializedName("futurePoint")
    public final int futurePoints;
    @SerializedName("limitedPoint")
    public final int limitedTimePoints;
    @SerializedName("rank")
    public final int rank;
    /**
     * Read from the JSON key "cash".
     */
    @SerializedName("cash")
    public final int rakutenCash;

    private AutoParcelGson_GetPointResult(
            int fixedPoints,
            int pendingPoints,
            int futurePoints,
            int limitedTimePoints,
            int rank,
            int rakutenCash) {
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.futurePoints = futurePoints;
        this.limitedTimePoints = limitedTimePoints;
        this.rank = rank;
        this.rakutenCash = rakutenCash;
    }

    @Override
    public int getFixedPoints() {
        return fixedPoints;
    }

    /**
     * Deprecated for callers only; the builder, Parcel and equality code still read and write this
     * field.
     */
    @Deprecated
    @Override
    public int getPendingPoints() {
        return pendingPoints;
    }

    @Override
    public int getFuturePoints() {
        return futurePoints;
    }

    @Override
    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getRakutenCash() {
        return rakutenCash;
    }

    @Override
    public String toString() {
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoints
                + ", pendingPoints=" + pendingPoints
                + ", futurePoints=" + futurePoints
                + ", limitedTimePoints=" + limitedTimePoints
                + ", rank=" + rank
                + ", rakutenCash=" + rakutenCash
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            // Compares all six ints through the other object's getters, so a different
            // GetPointResult subclass holding the same values is equal.
            return (this.fixedPoints == that.getFixedPoints())
                    && (this.pendingPoints == that.getPendingPoints())
                    && (this.futurePoints == that.getFuturePoints())
                    && (this.limitedTimePoints == that.getLimitedTimePoints())
                    && (this.rank == that.getRank())
                    && (this.rakutenCash == that.getRakutenCash());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Six rounds of multiplying by 1000003 and then XOR-ing in the next field, so order
        // matters and swapping two unequal fields usually changes the hash. With every field 0,
        // the XORs change nothing and the result is 1000003 to the sixth power, wrapped to int.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= fixedPoints;
        h$ *= 1000003;
        h$ ^= pendingPoints;
        h$ *= 1000003;
        h$ ^= futurePoints;
        h$ *= 1000003;
        h$ ^= limitedTimePoints;
        h$ *= 1000003;
        h$ ^= rank;
        h$ *= 1000003;
        h$ ^= rakutenCash;
        return h$;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six boxed Integers are written in field order, and the Parcel constructor reads them
        // back in exactly this order, so adding a field means changing both places together.
        dest.writeValue(fixedPoints);
        dest.writeValue(pendingPoints);
        dest.writeValue(futurePoints);
        dest.writeValue(limitedTimePoints);
        dest.writeValue(rank);
        dest.writeValue(rakutenCash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each Integer read is unboxed into the int parameters in writeToParcel order.
     */
    private AutoParcelGson_GetPointResult(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    public static final class Builder extends GetPointResult.Builder {
        /**
         * Bits 0 to 5 follow the order of the setters below; build uses them to tell an unset int
         * from a deliberate 0.
         */
        public final BitSet set$ = new BitSet();
        public int fixedPoints;
        public int pendingPoints;
        public int futurePoints;
        public int limitedTimePoints;
        public int rank;
        public int rakutenCash;

        public Builder() {
        }

        /**
         * Calls every setter, including the deprecated pending one, so all six bits are set and
         * build cannot fail for a copied source.
         */
        public Builder(GetPointResult source) {
            fixedPoints(source.getFixedPoints());
            pendingPoints(source.getPendingPoints());
            futurePoints(source.getFuturePoints());
            limitedTimePoints(source.getLimitedTimePoints());
            rank(source.getRank());
            rakutenCash(source.getRakutenCash());
        }

        @Override
        public GetPointResult.Builder fixedPoints(int fixedPoints) {
            this.fixedPoints = fixedPoints;
            set$.set(0);
            return this;
        }

        @Override
        public GetPointResult.Builder pendingPoints(int pendingPoints) {
            this.pendingPoints = pendingPoints;
            set$.set(1);
            return this;
        }

        @Override
        public GetPointResult.Builder futurePoints(int futurePoints) {
            this.futurePoints = futurePoints;
            set$.set(2);
            return this;
        }

        @Override
        public GetPointResult.Builder limitedTimePoints(int limitedTimePoints) {
            this.limitedTimePoints = limitedTimePoints;
            set$.set(3);
            return this;
        }

        @Override
        public GetPointResult.Builder rank(int rank) {
            this.rank = rank;
            set$.set(4);
            return this;
        }

        @Override
        public GetPointResult.Builder rakutenCash(int rakutenCash) {
            this.rakutenCash = rakutenCash;
            set$.set(5);
            return this;
        }

        @Override
        public GetPointResult build() {
            // When only fixedPoints was never set, bit 0 is clear and the message reads "Missing
            // required properties: fixedPoints".
            if (set$.cardinality() < 6) {
                String[] propertyNames = {"fixedPoints", "pendingPoints",
                        "futurePoints", "limitedTimePoints", "rank", "rakutenCash"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_GetPointResult(
                    this.fixedPoints,
                    this.pendingPoints,
                    this.futurePoints,
                    this.limitedTimePoints,
                    this.rank,
                    this.rakutenCash);
        }
    }
}
