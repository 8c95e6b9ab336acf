/*
 * Immutable Parcelable implementation of PointSummary for one account, holding several int point
 * counts, a cash amount, nested LimitedTimePointDetails and an optional response time. The
 * SerializedName annotations give the JSON keys Gson uses for each field. The CREATOR rebuilds an
 * instance by reading the values back in writeToParcel's order. The Builder feeds the checking
 * constructor, either starting empty or by copying an existing summary. On those two routes
 * accountNumber and limitedTimePointDetails are required, while responseDateTime may be null.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import org.threeten.bp.ZonedDateTime;

public final class AutoParcelGson_PointSummary extends PointSummary {

    /**
     * Android looks up this public static field to unparcel instances; newArray only allocates an
     * empty typed array.
     */
    public static final Parcelable.Creator<AutoParcelGson_PointSummary> CREATOR
            = new Parcelable.Creator<AutoParcelGson_PointSummary>() {
        @Override
        public AutoParcelGson_PointSummary createFromParcel(Parcel in) {
            return new AutoParcelGson_PointSummary(in);
        }

        @Override
        public AutoParcelGson_PointSummary[] newArray(int size) {
            return new AutoParcelGson_PointSummary[size];
        }
    };

    /**
     * This loader resolves the nested LimitedTimePointDetails and the ZonedDateTime value during readValue.
     */
    public final static ClassLoader classLoader
            = AutoParcelGson_PointSummary.class.getClassLoader();

    /**
     * Required: both constructors reject a null value with NullPointerException.
     */
    @SerializedName("account_number")
    public final String accountNumber;
    @SerializedName("total_point")
    public final int totalPoints;
    @SerializedName("rakuten_super_point")
    public final int rakutenSuperPoints;
    @SerializedName("in_fixed_std_point")
    public final int fixedPoints;
    @SerializedName("in_unfixed_std_point")
    public final int pendingPoints;
    @SerializedName("in_term_point")
    public final int limitedTimePoints;
    /**
     * Required like accountNumber; a Parcelable itself, so writeValue nests its own parcel form
     * inside this one.
     */
    @SerializedName("term_point_details")
    public final LimitedTimePointDetails limitedTimePointDetails;
    @SerializedName("rakuten_cash")
    public final int rakutenCash;
    @SerializedName("sec_able_point")
    public final int useablePoints;
    /**
     * The only reference field allowed to be null, which is why equals and hashCode test it for
     * null explicitly.
     */
    @SerializedName("res_time")
    public final ZonedDateTime responseDateTime;

    /**
     * Reads all ten values before any check, in the exact order writeToParcel writes them. Each
     * int arrives as a boxed Integer and is unboxed by its cast. Reading a string where an int is
     * expected would throw ClassCastException, and swapping two ints would silently exchange the
     * counts.
     */
    private AutoParcelGson_PointSummary(Parcel in) {
        String accountNumber = (String) in.readValue(classLoader);
        int totalPoints = (int) in.readValue(classLoader);
        int rakutenSuperPoints = (int) in.readValue(classLoader);
        int fixedPoints = (int) in.readValue(classLoader);
        int pendingPoints = (int) in.readValue(classLoader);
        int limitedTimePoints = (int) in.readValue(classLoader);
        LimitedTimePointDetails limitedTimePointDetails = (LimitedTimePointDetails) in.readValue(classLoader);
        int rakutenCash = (int) in.readValue(classLoader);
        int useablePoints = (int) in.readValue(classLoader);
        ZonedDateTime responseDateTime = (ZonedDateTime) in.readValue(classLoader);
        if (accountNumber == null) {
            throw new NullPointerException("Null accountNumber");
        }
        this.accountNumber = accountNumber;
        this.totalPoints = totalPoints;
        this.rakutenSuperPoints = rakutenSuperPoints;
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.limitedTimePoints = limitedTimePoints;
        if (limitedTimePointDetails == null) {
            throw new NullPointerException("Null limitedTimePointDetails");
        }
        this.limitedTimePointDetails = limitedTimePointDetails;
        this.rakutenCash = rakutenCash;
        this.useablePoints = useablePoints;
        this.responseDateTime = responseDateTime;
    }

    /**
     * Called from Builder.build(); it applies the same two null checks as the Parcel constructor,
     * so both routes enforce the same required fields.
     */
    private AutoParcelGson_PointSummary(String accountNumber, int totalPoints, int rakutenSuperPoints,
            int fixedPoints, int pendingPoints, int limitedTimePoints,
            LimitedTimePointDetails limitedTimePointDetails, int rakutenCash, int useablePoints,
            ZonedDateTime responseDateTime) {
        if (accountNumber == null) {
            throw new NullPointerException("Null accountNumber");
        }
        this.accountNumber = accountNumber;
        this.totalPoints = totalPoints;
        this.rakutenSuperPoints = rakutenSuperPoints;
        this.fixedPoints = fixedPoints;
        this.pendingPoints = pendingPoints;
        this.limitedTimePoints = limitedTimePoints;
        if (limitedTimePointDetails == null) {
            throw new NullPointerException("Null limitedTimePointDetails");
        }
        this.limitedTimePointDetails = limitedTimePointDetails;
        this.rakutenCash = rakutenCash;
        this.useablePoints = useablePoints;
        this.responseDateTime = responseDateTime;
    }

    @Override
    public int getUseablePoints() {
        return useablePoints;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the PointSummary getters, so any implementation with the same ten
        // values is equal. accountNumber and limitedTimePointDetails are dereferenced directly
        // because the constructors rule out null, while responseDateTime needs the null-aware
        // test.
        if (obj instanceof PointSummary) {
            PointSummary that = (PointSummary) obj;
            return this.accountNumber.equals(that.getAccountNumber())
                    && (this.totalPoints == that.getTotalPoints())
                    && (this.rakutenSuperPoints == that.getRakutenSuperPoints())
                    && (this.fixedPoints == that.getFixedPoints())
                    && (this.pendingPoints == that.getPendingPoints())
                    && (this.limitedTimePoints == that.getLimitedTimePoints())
                    && this.limitedTimePointDetails.equals(that.getLimitedTimePointDetails())
                    && (this.rakutenCash == that.getRakutenCash())
                    && (this.useablePoints == that.getUseablePoints())
                    && (this.responseDateTime == null
                    ? that.getResponseDateTime() == null
                    : this.responseDateTime.equals(that.getResponseDateTime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields in the same order as equals, each by multiplying by 1000003 and
        // xoring, with int overflow wrapping; a null responseDateTime contributes 0.
        int h = 1;
        h = h * 1000003;
        h ^= accountNumber.hashCode();
        h = h * 1000003;
        h ^= totalPoints;
        h = h * 1000003;
        h ^= rakutenSuperPoints;
        h = h * 1000003;
        h ^= fixedPoints;
        h = h * 1000003;
        h ^= pendingPoints;
        h = h * 1000003;
        h ^= limitedTimePoints;
        h = h * 1000003;
        h ^= limitedTimePointDetails.hashCode();
        h = h * 1000003;
        h ^= rakutenCash;
        h = h * 1000003;
        h ^= useablePoints;
        h = h * 1000003;
        h ^= (responseDateTime == null) ? 0 : responseDateTime.hashCode();
        return h;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public int getFixedPoints() {
        return fixedPoints;
    }

    @Override
    public LimitedTimePointDetails getLimitedTimePointDetails() {
        return limitedTimePointDetails;
    }

    @Override
    public String toString() {
        return "PointSummary{"
                + "accountNumber=" + accountNumber
                + ", "
                + "totalPoints=" + totalPoints
                + ", "
                + "rakutenSuperPoints=" + rakutenSuperPoints
                + ", "
                + "fixedPoints=" + fixedPoints
                + ", "
                + "pendingPoints=" + pendingPoints
                + ", "
                + "limitedTimePoints=" + limitedTimePoints
                + ", "
                + "limitedTimePointDetails=" + limitedTimePointDetails
                + ", "
                + "rakutenCash=" + rakutenCash
                + ", "
                + "useablePoints=" + useablePoints
                + ", "
                + "responseDateTime=" + responseDateTime
                + "}";
    }

    @Override
    public int getLimitedTimePoints() {
        return limitedTimePoints;
    }

    @Override
    public int getPendingPoints() {
        return pendingPoints;
    }

    @Override
    public int getRakutenCash() {
        return rakutenCash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAccountNumber());
        dest.writeValue(getTotalPoints());
        dest.writeValue(getRakutenSuperPoints());
        dest.writeValue(getFixedPoints());
        dest.writeValue(getPendingPoints());
        dest.writeValue(getLimitedTimePoints());
        dest.writeValue(getLimitedTimePointDetails());
        dest.writeValue(getRakutenCash());
        dest.writeValue(getUseablePoints());
        dest.writeValue(getResponseDateTime());
    }

    @Override
    public int getRakutenSuperPoints() {
        return rakutenSuperPoints;
    }

    @Override
    public ZonedDateTime getResponseDateTime() {
        return responseDateTime;
    }

    @Override
    public int getTotalPoints() {
        return totalPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Of the ten fields, only limitedTimePointDetails has a setter in this class; the rest come
     * from the copy constructor or keep their defaults of null or 0. A fresh Builder therefore
     * fails in build() with NullPointerException for accountNumber.
     */
    public static final class Builder extends PointSummary.Builder {
        private String accountNumber;
        private int totalPoints;
        private int rakutenSuperPoints;
        private int fixedPoints;
        private int pendingPoints;
        private int limitedTimePoints;
        private LimitedTimePointDetails limitedTimePointDetails;
        private int rakutenCash;
        private int useablePoints;
        private ZonedDateTime responseDateTime;

        public Builder() {
            new BitSet();
        }

        /**
         * Package-private copy constructor that snapshots every getter of an existing summary. A
         * caller can then swap the details through the setter and build() a summary that differs
         * only in that field.
         */
        Builder(PointSummary source) {
            this.accountNumber = source.getAccountNumber();
            this.totalPoints = source.getTotalPoints();
            this.rakutenSuperPoints = source.getRakutenSuperPoints();
            this.fixedPoints = source.getFixedPoints();
            this.pendingPoints = source.getPendingPoints();
            this.limitedTimePoints = source.getLimitedTimePoints();
            this.limitedTimePointDetails = source.getLimitedTimePointDetails();
            this.rakutenCash = source.getRakutenCash();
            this.useablePoints = source.getUseablePoints();
            this.responseDateTime = source.getResponseDateTime();
        }

        @Override
        public PointSummary.Builder limitedTimePointDetails(LimitedTimePointDetails limitedTimePointDetails) {
            this.limitedTimePointDetails = limitedTimePointDetails;
            return this;
        }

        @Override
        public PointSummary build() {
            return new AutoParcelGson_PointSummary(accountNumber, totalPoints, rakutenSuperPoints,
                    fixedPoints, pendingPoints, limitedTimePoints, limitedTimePointDetails,
                    rakutenCash, useablePoints, responseDateTime);
        }
    }
}
