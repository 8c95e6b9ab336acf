/*
 * Holds an immutable record of four point counts, a rank and a cash amount, which Gson fills from
 * JSON keys and Android can pass in a Parcel. The accessors expose the fields through the
 * GetPointResult API. equals compares each field against the accessor this class returns it from,
 * so two instances with the same fields compare equal. The Parcel constructor reads the six values
 * in the order writeToParcel writes them and rejects a null rank.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

import com.google.gson.annotations.SerializedName;

public final class AutoParcelGson_GetPointResult extends GetPointResult {

    @SerializedName("fixedPoint")
    public final int fixedPoint;
    @SerializedName("temporaryPoint")
    public final int temporaryPoint;
    @SerializedName("futurePoint")
    public final int futurePoint;
    @SerializedName("limitedPoint")
    public final int limitedPoint;
    /**
     * rank is the only reference field. equals and hashCode dereference it, so a null rank throws
     * NullPointerException there.
     */
    @SerializedName("rank")
    public final RankType rank;
    @SerializedName("cash")
    public final int cash;

    @Override
    public int getTotalPoints() {
        return fixedPoint;
    }

    @Override
    public int getFixedPoints() {
        return futurePoint;
    }

    @Override
    public int getPendingPoints() {
        return limitedPoint;
    }

    @Override
    public String toString() {
        return "GetPointResult{"
                + "fixedPoints=" + fixedPoint + ", "
                + "pendingPoints=" + temporaryPoint + ", "
                + "futurePoints=" + futurePoint + ", "
                + "limitedTimePoints=" + limitedPoint + ", "
                + "rank=" + rank + ", "
                + "rakutenCash=" + cash
                + "}";
    }

    @Deprecated
    @Override
    public int getLimitedPoints() {
        return temporaryPoint;
    }

    @Override
    public int getRakutenCash() {
        return cash;
    }

    @Override
    public RankType getRankType() {
        return rank;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetPointResult) {
            GetPointResult that = (GetPointResult) o;
            // Each field is matched with the accessor that this class returns it from, for example
            // fixedPoint with getTotalPoints and temporaryPoint with getLimitedPoints. This keeps
            // equals symmetric between two instances of this class.
            return (this.fixedPoint == that.getTotalPoints())
                    && (this.temporaryPoint == that.getLimitedPoints())
                    && (this.futurePoint == that.getFixedPoints())
                    && (this.limitedPoint == that.getPendingPoints())
                    && (this.rank.equals(that.getRankType()))
                    && (this.cash == that.getRakutenCash());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The int fields are XORed in directly. For example, a fixedPoint of 500 gives 1000003 ^
        // 500 after the first step, which is then multiplied by 1000003 again; overflow only wraps
        // the hash.
        int h = 1;
        h *= 1000003;
        h ^= this.fixedPoint;
        h *= 1000003;
        h ^= this.temporaryPoint;
        h *= 1000003;
        h ^= this.futurePoint;
        h *= 1000003;
        h ^= this.limitedPoint;
        h *= 1000003;
        h ^= this.rank.hashCode();
        h *= 1000003;
        h ^= this.cash;
        return h;
    }
    public static final ClassLoader classLoader = AutoParcelGson_GetPointResult.class.getClassLoader();

    private AutoParcelGson_GetPointResult(Parcel in) {
        // Each readValue returns the Integer that writeToParcel stored, and the cast with unboxing
        // throws NullPointerException if a null was stored. The six reads must stay in
        // writeToParcel's order.
        int fixedPoint = (Integer) in.readValue(classLoader);
        int temporaryPoint = (Integer) in.readValue(classLoader);
        int futurePoint = (Integer) in.readValue(classLoader);
        int limitedPoint = (Integer) in.readValue(classLoader);
        RankType rank = (RankType) in.readValue(classLoader);
        int cash = (Integer) in.readValue(classLoader);
        this.fixedPoint = fixedPoint;
        this.temporaryPoint = temporaryPoint;
        this.futurePoint = futurePoint;
        this.limitedPoint = limitedPoint;
        // rank is checked only after all six values have been read, so the record has been fully
        // consumed from the Parcel when this throws.
        if (rank == null) {
            throw new NullPointerException("Null rank");
        }
        this.rank = rank;
        this.cash = cash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxing makes writeValue record an Integer type tag, which lets readValue rebuild each
        // value for the casts in the constructor.
        dest.writeValue(Integer.valueOf(this.fixedPoint));
        dest.writeValue(Integer.valueOf(this.temporaryPoint));
        dest.writeValue(Integer.valueOf(this.futurePoint));
        dest.writeValue(Integer.valueOf(this.limitedPoint));
        dest.writeValue(this.rank);
        dest.writeValue(Integer.valueOf(this.cash));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AutoParcelGson_GetPointResult> CREATOR
            = new Parcelable.Creator<AutoParcelGson_GetPointResult>() {
        @Override
        public AutoParcelGson_GetPointResult createFromParcel(Parcel in) {
            return new AutoParcelGson_GetPointResult(in);
        }

        @Override
        public AutoParcelGson_GetPointResult[] newArray(int size) {
            return new AutoParcelGson_GetPointResult[size];
        }
    };

    public static final class Builder extends GetPointResult.Builder {

        public Builder() {
            new BitSet();
        }

    }

}
